package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OfferWallTest {

	private Game game;

	/** In the game, the hints store open. */
	@Before
	public void setUp() {
		game = new Game(0).click(R.id.playButton).click(R.id.hints_count);
	}

	/** Job 18: online, the free-hints button opens the offer wall; offline, the toast. */
	@Test
	public void freeHintsOpensTheOfferWallOnline() {
		game.click(R.id.buyFreeHints);
		assertEquals("No offers now", ShadowToast.getTextOfLatestToast());

		Game.setOnline(false);
		game.click(R.id.buyFreeHints);
		assertEquals("You have to be online", ShadowToast.getTextOfLatestToast());
	}

	/** Points earned on the offer wall come as hints and close the store. */
	@Test
	public void earnedPointsAreAddedAsHints() {
		TapjoyEarnedPointsNotifier notifier = ReflectionHelpers.getField(
				TapjoyConnect.getTapjoyConnectInstance(), "earnedPointsNotifier");
		notifier.earnedTapPoints(5);
		Game.idle();
		assertEquals(6 + 5, game.hints());
		assertEquals(View.GONE, game.view(R.id.hintsStore).getVisibility());
	}
}
