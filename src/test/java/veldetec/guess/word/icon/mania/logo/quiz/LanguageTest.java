package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.click;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.idle;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.start;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	private static void pick(MyActivity activity, LaguageChanger.Language language) {
		((Spinner) activity.findViewById(R.id.languageSpinner)).setSelection(language.getId());
		idle(100);
	}

	private static String text(MyActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Job 14: picking German stores it and restarts in German; picking the current flag does nothing. */
	@Test
	public void pickingAnotherFlagRestartsInThatLanguage() {
		MyActivity activity = start();
		pick(activity, LaguageChanger.Language.EN);
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		pick(activity, LaguageChanger.Language.DE);
		assertTrue(activity.isFinishing());
		Intent restart = shadowOf(activity).getNextStartedActivity();
		MyActivity restarted = start(restart);
		assertEquals("SPIELEN", text(restarted, R.id.playButton));
		assertEquals("Errate das Wort zum Bild", text(restarted, R.id.appNameSubLabel));

		pick(restarted, LaguageChanger.Language.DE);
		assertFalse(restarted.isFinishing());
	}

	/** The choice is kept: a later start applies it again, its flag selected, on the game screen too. */
	@Test
	public void pickedLanguageIsRestoredOnLaterStarts() {
		pick(start(), LaguageChanger.Language.PL);
		MyActivity activity = start();
		assertEquals(LaguageChanger.Language.PL.getId(),
				((Spinner) activity.findViewById(R.id.languageSpinner)).getSelectedItemPosition());
		assertEquals("GRAJ", text(activity, R.id.playButton));
		click(activity, R.id.playButton);
		assertEquals("Wskazówka 1", text(activity, R.id.hintClue1));
	}
}
