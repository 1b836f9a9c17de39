/*
 * Covers the hints store opened from the game screen. It checks the buy buttons, the purchase
 * listener, the video button and the house ad that closing can request. Each test begins in the
 * game with the start count of 6 hints, and purchases are fed straight into InAppHelper's listener
 * or captured by a subclass, so no billing flow runs.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybetix.in.app.billing.helper.IabResult;
import com.cybetix.in.app.billing.helper.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HintsStoreTest {

	private Game game;

	@Before
	public void setUp() {
		game = new Game(0).click(R.id.playButton);
	}

	private ViewGroup buyButtons() {
		return (ViewGroup) game.view(R.id.buyHintsContainer);
	}

	private int storeVisibility() {
		return game.view(R.id.hintsStore).getVisibility();
	}

	/** Job 10: the store opens from the hints counter; an unpaid buy adds nothing; closing at 0 hints asks the house ad. */
	@Test
	public void storeBuysUnpaidAndClosesToTheHouseAd() {
		game.setHints(0);
		game.click(R.id.hints_count);
		assertEquals(View.VISIBLE, storeVisibility());
		assertEquals(4, buyButtons().getChildCount());

		// Clicking a buy button only starts a purchase, so without a finished purchase the count
		// stays 0 and the store stays open.
		buyButtons().getChildAt(0).findViewById(R.id.buyHints).performClick();
		assertEquals(0, game.hints());
		assertEquals(View.VISIBLE, storeVisibility());

		game.click(R.id.closeHintsStore);
		assertEquals(View.GONE, storeVisibility());
		// The private houseAd field is read by reflection; it is non-null only when closing at 0
		// hints requested the ad.
		assertNotNull(ReflectionHelpers.getField(game.activity.hintsManager, "houseAd"));
	}

	/** Without billing's products, iab_hints1-4 stand in, bought as hints_1..hints_4. */
	@Test
	public void fallbackProductsBuyHints1To4() {
		final List<String> bought = new ArrayList<String>();
		// The subclass records each product key instead of starting a purchase, so every button
		// can be clicked in turn.
		game.activity.inAppHelper = new InAppHelper("key", game.activity, game.activity) {
			@Override
			public void buyHints(String inAppKey) {
				bought.add(inAppKey);
			}
		};
		game.click(R.id.hints_count);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < buyButtons().getChildCount(); i++) {
			View button = buyButtons().getChildAt(i);
			titles.add(((TextView) button.findViewById(R.id.hintsTitle)).getText() + " "
					+ ((TextView) button.findViewById(R.id.hintsCost)).getText());
			button.findViewById(R.id.buyHints).performClick();
		}
		// Each entry joins a pack's title with its cost label, giving the four packs 10, 25, 60
		// and 150.
		assertEquals("[10 Buy, 25 Buy, 60 Buy, 150 Buy]", titles.toString());
		assertEquals("[hints_1, hints_2, hints_3, hints_4]", bought.toString());
	}

	/** A paid purchase of hints_2 adds the second pack and closes the store; a failed one adds nothing. */
	@Test
	public void paidPurchaseAddsItsHintsAndClosesTheStore() {
		game.click(R.id.hints_count);
		InAppHelper helper = game.activity.getInAppHelper();
		// A result with response code 6 counts as failed, so the count stays at 6.
		helper.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(6, "error"), new Purchase("hints_2"));
		assertEquals(6, game.hints());

		helper.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "paid"), new Purchase("hints_2"));
		// Response code 0 counts as paid: hints_2 adds the second pack, 25, so 6 + 25 = 31, and
		// the store closes.
		assertEquals(6 + 25, game.hints());
		assertEquals(View.GONE, storeVisibility());
	}

	/** The video button, once however often the store opens, adds HINTS_FOR_VIDEO_WATCH online, nothing offline. */
	@Test
	public void finishedVideoAddsItsHint() {
		game.click(R.id.hints_count);
		game.click(R.id.closeHintsStore);
		game.click(R.id.hints_count);
		ViewGroup video = (ViewGroup) game.view(R.id.videoAdContainer);
		// Opening the store a second time must not add a second video button.
		assertEquals(1, video.getChildCount());

		Game.setOnline(false);
		video.findViewById(R.id.buyHints).performClick();
		assertEquals("You have to be online", ShadowToast.getTextOfLatestToast());
		// Offline, the click only shows the toast and leaves the count at 6.
		assertEquals(6, game.hints());

		Game.setOnline(true);
		video.findViewById(R.id.buyHints).performClick();
		assertEquals(6 + HintsManager.HINTS_FOR_VIDEO_WATCH, game.hints());
		assertEquals(View.GONE, storeVisibility());
	}

	/** Closing with hints left offers no house ad. */
	@Test
	public void closingWithHintsLeftAsksNoHouseAd() {
		game.click(R.id.hints_count);
		game.click(R.id.closeHintsStore);
		// Closing with the start count of 6 leaves houseAd unset.
		assertNull(ReflectionHelpers.getField(game.activity.hintsManager, "houseAd"));
	}
}
