/*
 * Runs each player job from a fresh start of MyActivity through the Game helper, which clicks
 * views, types on the on-screen keyboard and idles the main looper after each step. Puzzle 0 is
 * HOUSE at level 1 and is followed by a six-letter INSTRUMENT puzzle. The hint counts asserted
 * imply a start of 6 hints, so the costs are 2 for show letter (6 − 2 = 4), 6 for skip (0), 3 for
 * bomb (3), 1 and 2 for the clues. Confirmation dialogs are read and accepted through
 * Game.confirm.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cybetix.keyboard.InputButton;
import com.cybetix.keyboard.KeyboardButton;
import com.veldazo.mobile.tools.sound.SoundUtilsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executor;

/**
 * The jobs of the game (JOBS.md 2-9, 13, 16, 17, 19), each from its start, clicked as a player would.
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

	@Test
	public void playShowsTheCurrentPuzzle() {
		Game game = new Game(0).click(R.id.playButton);

		assertFalse(game.shown(R.id.startView));
		assertTrue(((LinearLayout) game.view(R.id.image_sub_container)).getChildAt(0) instanceof ImageView);
		assertEquals("BUILDING", game.text(R.id.category));
		assertEquals("1", game.text(R.id.levelCount));
		assertEquals(5, game.boxes().size());
		// Five boxes for HOUSE and 14 keys: the five right letters plus nine filler letters.
		assertEquals(14, game.keys().size());
		String keys = "";
		for (KeyboardButton key : game.keys()) {
			keys += key.getCharKeyTO().getCharacter();
		}
		for (char letter : "HOUSE".toCharArray()) {
			assertTrue(keys.indexOf(letter) >= 0);
		}
	}

	@Test
	public void typingChecksTheAnswer() {
		Game game = new Game(0).click(R.id.playButton).type("HOUS");
		for (KeyboardButton key : game.keys()) {
			// After HOUS fills four boxes, any key still on the keyboard except E fills the fifth
			// box wrongly, which gives the near-miss toast.
			if (key.isOnKeyboard() && key.getCharKeyTO().getCharacter() != 'E') {
				key.performClick();
				break;
			}
		}
		assertEquals("Almost good. Try again!", ShadowToast.getTextOfLatestToast());

		// the filled box gives its letter back; the right one solves the puzzle
		InputButton lastBox = game.boxes().get(4);
		// Clicking the filled last box empties it and returns its letter to the keyboard, so
		// typing E completes HOUSE.
		lastBox.performClick();
		assertTrue(lastBox.isEmpty());
		game.type("E");
		assertTrue(game.shown(R.id.winnerView));
		assertEquals("Great!", game.text(R.id.winner_h1));
		assertEquals("HOUSE", game.text(R.id.logoName));
		assertEquals("People live in it", game.text(R.id.logoHintText));
		assertEquals("1", game.text(R.id.winnerLevelId));
	}

	@Test
	public void nextLevelShowsTheNextPuzzle() {
		// Continuing from the winner view moves to level 2, whose six boxes match a six-letter
		// answer.
		Game game = new Game(0).click(R.id.playButton).type("HOUSE").click(R.id.continue_button);

		assertFalse(game.shown(R.id.winnerView));
		assertEquals("2", game.text(R.id.levelCount));
		assertEquals("INSTRUMENT", game.text(R.id.category));
		assertEquals(6, game.boxes().size());
	}

	@Test
	public void showLetterPlacesOneRightLetter() {
		Game game = new Game(0).click(R.id.playButton).click(R.id.hintShowLetter);

		assertEquals("Show one letter for 2 hints?", Game.confirm());
		int placed = 0;
		for (InputButton box : game.boxes()) {
			// Counts only boxes that are both fixed by the hint and holding the right letter, so
			// exactly one must come from show letter.
			placed += box.isFixed() && box.isInPlace() ? 1 : 0;
		}
		assertEquals(1, placed);
		assertEquals(4, game.hints());
	}

	@Test
	public void skipRiddleSolvesThePuzzle() {
		Game game = new Game(0).click(R.id.playButton).click(R.id.hintSkipRiddle);

		assertEquals("Solve this puzzle for 6 hints?", Game.confirm());
		assertTrue(game.shown(R.id.winnerView));
		assertEquals(0, game.hints());
	}

	@Test
	public void bombRemovesTheWrongLettersAndDisablesItself() {
		Game game = new Game(0).click(R.id.playButton).click(R.id.hintBomb);

		assertEquals("Remove the wrong letters for 3 hints?", Game.confirm());
		for (KeyboardButton key : game.keys()) {
			// After the bomb, a key stays on the keyboard exactly when its letter is a right one.
			assertEquals(key.getCharKeyTO().isCorrect(), key.isOnKeyboard());
		}
		assertFalse(game.view(R.id.hintBomb).isClickable());
		assertEquals(R.drawable.hint_bomb_disabled, shadowOf(game.view(R.id.hintBomb).getBackground()).getCreatedFromResId());
		assertEquals(3, game.hints());
	}

	@Test
	public void clueCostsOnceThenOpensFree() {
		Game game = new Game(0).click(R.id.playButton).click(R.id.hintClue1);

		assertEquals("Show the first clue for 1 hints?", Game.confirm());
		// The second dialog is the clue itself, shown after paying 1 hint, so 6 − 1 = 5.
		assertEquals("People live in it", Game.confirm());
		assertEquals(5, game.hints());
		assertEquals(R.drawable.hint_show_clue_disabled, shadowOf(game.view(R.id.hintClue1).getBackground()).getCreatedFromResId());

		game.click(R.id.hintClue1);
		// A clue already bought reopens without a cost dialog, and the count stays 5.
		assertEquals("People live in it", Game.confirm());
		assertEquals(5, game.hints());

		game.click(R.id.hintClue2);
		assertEquals("Show the second clue for 2 hints?", Game.confirm());
		assertEquals("It has a roof, walls and a door", Game.confirm());
		// The second clue costs 2 more: 5 − 2 = 3.
		assertEquals(3, game.hints());
	}

	@Test
	public void tooFewHintsLeadToTheStore() {
		Game game = new Game(0);
		// Hints are set to 0 before play, so any hint is unaffordable and its dialog offers the
		// store instead.
		game.setHints(0);
		game.click(R.id.playButton).click(R.id.hintShowLetter);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You are running out of hints", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(game.shown(R.id.hintsStore));
	}

	@Test
	public void soundButtonSwitchesAndStoresTheSound() {
		// The sound setting is read back through the factory, and the button's drawable must
		// follow it both ways.
		Game game = new Game(0).click(R.id.soundButton);

		assertFalse(SoundUtilsFactory.getInstance(game.activity).isSoundOn());
		assertEquals(R.drawable.main_menu_icon_sound_off,
				shadowOf(((ImageView) game.view(R.id.soundButton)).getDrawable()).getCreatedFromResId());
		game.click(R.id.soundButton);
		assertTrue(SoundUtilsFactory.getInstance(game.activity).isSoundOn());
		assertEquals(R.drawable.main_menu_icon_sound_on,
				shadowOf(((ImageView) game.view(R.id.soundButton)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backKeyClosesTheTopmostScreenInOrder() {
		Game game = new Game(0).click(R.id.playButton);

		// Each back press closes only the topmost screen, in this order: zoom, store, winner view,
		// which also moves on to level 2, then the game screen to the start view, then from the
		// start view the leave dialog.
		game.tapPicture();
		assertTrue(game.shown(R.id.puzzleZoomId));
		assertFalse(game.back().shown(R.id.puzzleZoomId));

		game.click(R.id.hints_count);
		assertTrue(game.shown(R.id.hintsStore));
		assertFalse(game.back().shown(R.id.hintsStore));

		game.type("HOUSE");
		assertTrue(game.shown(R.id.winnerView));
		assertFalse(game.back().shown(R.id.winnerView));
		assertEquals("2", game.text(R.id.levelCount));

		assertTrue(game.back().shown(R.id.startView));
		game.back();
		assertEquals("Leave the game", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void exitMovesTheTaskBackAndOtherAppsOpensTheStore() {
		Game game = new Game(0).click(R.id.exitButton);

		assertEquals("Do you really want to leave?", Game.confirm());
		// Accepting the exit dialog moves the task to the back instead of finishing the activity.
		assertTrue(shadowOf(game.activity).isTaskMovedToBack());

		game.click(R.id.moreAppsButton);
		assertEquals("market://search?q=pub:Sample Puzzle Studio",
				shadowOf(game.activity).getNextStartedActivity().getData().toString());
	}

	@Test
	public void dailyRewardShowsFromTheSecondPlayAndAddsItsHints() {
		// The first play shows no dialog, so the daily reward appears from the second play on.
		Game game = new Game(0).click(R.id.playButton);
		assertNull(ShadowDialog.getLatestDialog());

		game.back().click(R.id.playButton);
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		// the collect button's 5-second countdown runs on a real thread and would close the popup
		// in whichever test runs then: it is not started here
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable countdown) {
			}
		});
		popup.findViewById(R.id.reward_collect_button).performClick();
		// Collecting the reward adds one hint to the start count.
		assertEquals(HintsManager.HINTS_COUNT_ON_START + 1, game.hints());
	}
}
