package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.click;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.idle;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.start;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.startAtPuzzle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.veldazo.mobile.tools.CommonPreferencesName;
import com.veldazo.mobile.tools.counter.BasicCounterServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResetAppTest {

	private MyActivity activity;

	/** Puzzle 3 playing, 2 hints left. */
	@Before
	public void setUp() {
		activity = startAtPuzzle(3);
		BasicCounterServiceFactory.getInstance(activity, CommonPreferencesName.HINTS).add(2);
	}

	/** Opens the reset dialog and presses one of its buttons. */
	private void reset(int button) {
		click(activity, R.id.resetAppButton);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.resetAppWarning), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		idle(100);
	}

	/** Job 15: Cancel keeps the game; Reset restarts the activity. */
	@Test
	public void resetAsksThenRestarts() {
		reset(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		assertEquals(3, activity.getCurrentPuzzleId());

		reset(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(activity.getIntent(), shadowOf(activity).getNextStartedActivity());
	}

	/** After Reset the next start is a first start: HINTS_COUNT_ON_START hints, puzzle 0. */
	@Test
	public void resetClearsTheHintsAndTheCurrentPuzzle() {
		reset(DialogInterface.BUTTON_POSITIVE);
		Intent restart = shadowOf(activity).getNextStartedActivity();
		MyActivity restarted = start(restart);
		assertEquals(HintsManager.HINTS_COUNT_ON_START, restarted.hintsManager.getHintsCount());
		assertEquals("" + HintsManager.HINTS_COUNT_ON_START, ((TextView) restarted.findViewById(R.id.hints_count)).getText());
		assertEquals(0, restarted.getCurrentPuzzleId());
		click(restarted, R.id.playButton);
		assertEquals("1", ((TextView) restarted.findViewById(R.id.levelCount)).getText());
		assertNull(shadowOf(restarted).getNextStartedActivity());
	}
}
