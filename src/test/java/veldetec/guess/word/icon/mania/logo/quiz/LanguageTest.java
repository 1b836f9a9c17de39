/*
 * Picks flags in the language spinner on the start screen and checks the restart and the stored
 * choice through a new Game built from the restart intent.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	/**
	 * The spinner position is the language's id, and idling lets the selection listener run.
	 */
	private static void pick(Game game, LaguageChanger.Language language) {
		((Spinner) game.view(R.id.languageSpinner)).setSelection(language.getId());
		Game.idle();
	}

	/** Job 14: picking German stores it and restarts in German; picking the current flag does nothing. */
	@Test
	public void pickingAnotherFlagRestartsInThatLanguage() {
		Game game = new Game(0);
		// English is already current here, so picking it neither finishes the activity nor starts
		// another.
		pick(game, LaguageChanger.Language.EN);
		assertFalse(game.activity.isFinishing());
		assertNull(shadowOf(game.activity).getNextStartedActivity());

		pick(game, LaguageChanger.Language.DE);
		assertTrue(game.activity.isFinishing());
		Intent restart = shadowOf(game.activity).getNextStartedActivity();
		// The restart intent builds a new activity while keeping the stored puzzle, so its texts
		// show whether German took effect.
		Game restarted = new Game(restart);
		assertEquals("SPIELEN", restarted.text(R.id.playButton));
		assertEquals("Errate das Wort zum Bild", restarted.text(R.id.appNameSubLabel));

		// German is now current, so picking it again does nothing.
		pick(restarted, LaguageChanger.Language.DE);
		assertFalse(restarted.activity.isFinishing());
	}

	/** The choice is kept: a later start applies it again, its flag selected, on the game screen too. */
	@Test
	public void pickedLanguageIsRestoredOnLaterStarts() {
		// The choice made in one game must persist for a new Game, both in the selected spinner
		// position and in the texts of the game screen.
		pick(new Game(0), LaguageChanger.Language.PL);
		Game game = new Game(0);
		assertEquals(LaguageChanger.Language.PL.getId(),
				((Spinner) game.view(R.id.languageSpinner)).getSelectedItemPosition());
		assertEquals("GRAJ", game.text(R.id.playButton));
		game.click(R.id.playButton);
		assertEquals("Trop 1", game.text(R.id.hintClue1));
	}
}
