package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cybetix.keyboard.KeyboardButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rules that the game's jobs rest on: hints earned, paid and refused, the clue and bomb
 * buttons, the end of the game.
 */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

	@Test
	public void everyThirdLevelGivesOneHint() {
		Game game = new Game(0).click(R.id.playButton).type("HOUSE");
		assertEquals("", game.text(R.id.nextHintInfo));
		game.click(R.id.continue_button).type("GUITAR");
		assertEquals("Solve the next puzzle to get a new hint!", game.text(R.id.nextHintInfo));
		assertEquals(6, game.hints());
		game.click(R.id.continue_button).type("EAGLE");
		assertEquals("You get a new hint!", game.text(R.id.nextHintInfo));
		assertEquals(7, game.hints());
	}

	@Test
	public void aHintNeedsAtLeastItsCost() {
		Game game = new Game(0);
		game.setHints(2);
		game.click(R.id.playButton).click(R.id.hintShowLetter);
		assertEquals("Show one letter for 2 hints?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		game.click(R.id.hintBomb);
		assertEquals("You are running out of hints", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(2, game.hints());
	}

	@Test
	public void clueButtonsShowUseAndAbsence() {
		Game game = new Game(0).click(R.id.playButton).click(R.id.hintClue1);
		Game.confirm();
		Game.confirm();
		assertEquals(R.drawable.hint_show_clue_disabled, shadowOf(game.view(R.id.hintClue1).getBackground()).getCreatedFromResId());

		// the next puzzle's clues are unused again
		game.type("HOUSE").click(R.id.continue_button);
		assertEquals(R.drawable.hint_clue_button, shadowOf(game.view(R.id.hintClue1).getBackground()).getCreatedFromResId());
		assertFalse(game.activity.hintsManager.isHintUsed(HintsManager.HINT_CLUE_1));

		// a puzzle without a second clue hides its button
		game.activity.hintsManager.checkClueHintButtons(new PuzzleTO(9, R.drawable.house, "HOUSE", "Building",
				"People live in it", "", null, new MyContext(game.activity)));
		assertEquals(View.VISIBLE, game.view(R.id.hintClue1).getVisibility());
		assertEquals(View.GONE, game.view(R.id.hintClue2).getVisibility());
		// and the next puzzle shown, which has one, shows it again
		game.back().click(R.id.playButton);
		assertEquals(View.VISIBLE, game.view(R.id.hintClue2).getVisibility());
	}

	@Test
	public void bombButtonFollowsTheWrongKeysOnTheKeyboard() {
		Game game = new Game(0).click(R.id.playButton);
		for (KeyboardButton key : game.keys()) {
			if (!key.getCharKeyTO().isCorrect()) {
				key.performClick();
				break;
			}
		}
		game.click(R.id.hintBomb);
		Game.confirm();
		assertFalse(game.view(R.id.hintBomb).isClickable());

		// the wrong letter given back from its box is a wrong key on the keyboard again
		game.boxes().get(0).performClick();
		assertTrue(game.view(R.id.hintBomb).isClickable());
		assertEquals(R.drawable.hint_bomb_button, shadowOf(game.view(R.id.hintBomb).getBackground()).getCreatedFromResId());
	}

	@Test
	public void theLastPuzzleLeadsToTheEndOfTheGame() {
		Game game = new Game(5).click(R.id.playButton).type("MOBILETELEPHONE").click(R.id.continue_button);
		assertTrue(game.shown(R.id.gameEndView));
		game.click(R.id.close_button);
		assertEquals("market://details?id=veldetec.guess.word.icon.mania.logo.quiz",
				shadowOf(game.activity).getNextStartedActivity().getData().toString());

		// a later start goes straight to the end
		assertTrue(new Game(6).click(R.id.playButton).shown(R.id.gameEndView));
	}
}
