/*
 * Tests the reset button under Robolectric. The reset helper opens the confirm dialog, checks that
 * it carries the reset warning and presses one button. The tests then check whether the activity
 * is finishing. The intent the activity started for itself is handed to a new Game, so the tests
 * can check what the relaunched app shows.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ResetAppTest {

	private Game game;

	/** Puzzle 3 playing, 2 hints left. */
	@Before
	public void setUp() {
		game = new Game(3);
		game.setHints(2);
	}

	/** Opens the reset dialog and presses one of its buttons. */
	private void reset(int button) {
		game.click(R.id.resetAppButton);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Matching the message makes sure the latest dialog is the reset one and not some other
		// dialog.
		assertEquals(game.activity.getString(R.string.resetAppWarning), shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		Game.idle();
	}

	/** Job 15: Cancel keeps the game; Reset restarts the activity. */
	@Test
	public void resetAsksThenRestarts() {
		// Cancel goes first so the same activity is still live for the second reset.
		reset(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(game.activity.isFinishing());
		assertEquals(3, game.activity.getCurrentPuzzleId());

		reset(DialogInterface.BUTTON_POSITIVE);
		assertTrue(game.activity.isFinishing());
		// Reset relaunches with the very intent the activity was started by.
		assertEquals(game.activity.getIntent(), shadowOf(game.activity).getNextStartedActivity());
	}

	/** After Reset the next start is a first start: HINTS_COUNT_ON_START hints, puzzle 0. */
	@Test
	public void resetClearsTheHintsAndTheCurrentPuzzle() {
		reset(DialogInterface.BUTTON_POSITIVE);
		Intent restart = shadowOf(game.activity).getNextStartedActivity();
		// Builds a fresh Game from the restart intent, as the relaunch would.
		Game restarted = new Game(restart);
		assertEquals(HintsManager.HINTS_COUNT_ON_START, restarted.hints());
		assertEquals("" + HintsManager.HINTS_COUNT_ON_START, ((TextView) restarted.view(R.id.hints_count)).getText());
		assertEquals(0, restarted.activity.getCurrentPuzzleId());
		restarted.click(R.id.playButton);
		// Puzzle id 0 is shown one-based, so the level label reads "1".
		assertEquals("1", ((TextView) restarted.view(R.id.levelCount)).getText());
		// Null means pressing play started no other activity.
		assertNull(shadowOf(restarted.activity).getNextStartedActivity());
	}
}
