package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.click;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.setOnline;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.start;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cybetix.in.app.billing.helper.IabResult;
import com.cybetix.in.app.billing.helper.Purchase;
import com.veldazo.mobile.tools.CommonPreferencesName;
import com.veldazo.mobile.tools.counter.BasicCounterServiceFactory;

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

	private MyActivity activity;

	@Before
	public void setUp() {
		activity = start();
		click(activity, R.id.playButton);
	}

	private ViewGroup buyButtons() {
		return (ViewGroup) activity.findViewById(R.id.buyHintsContainer);
	}

	private int storeVisibility() {
		return activity.findViewById(R.id.hintsStore).getVisibility();
	}

	/** Job 10: the store opens from the hints counter; an unpaid buy adds nothing; closing at 0 hints asks the house ad. */
	@Test
	public void storeBuysUnpaidAndClosesToTheHouseAd() {
		BasicCounterServiceFactory.getInstance(activity, CommonPreferencesName.HINTS).reset();
		click(activity, R.id.hints_count);
		assertEquals(View.VISIBLE, storeVisibility());
		assertEquals(4, buyButtons().getChildCount());

		buyButtons().getChildAt(0).findViewById(R.id.buyHints).performClick();
		assertEquals(0, activity.hintsManager.getHintsCount());
		assertEquals(View.VISIBLE, storeVisibility());

		click(activity, R.id.closeHintsStore);
		assertEquals(View.GONE, storeVisibility());
		assertNotNull(ReflectionHelpers.getField(activity.hintsManager, "houseAd"));
	}

	/** Without billing's products, iab_hints1-4 stand in, bought as hints_1..hints_4. */
	@Test
	public void fallbackProductsBuyHints1To4() {
		final List<String> bought = new ArrayList<String>();
		activity.inAppHelper = new InAppHelper("key", activity, activity) {
			@Override
			public void buyHints(String inAppKey) {
				bought.add(inAppKey);
			}
		};
		click(activity, R.id.hints_count);
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < buyButtons().getChildCount(); i++) {
			View button = buyButtons().getChildAt(i);
			titles.add(((TextView) button.findViewById(R.id.hintsTitle)).getText() + " "
					+ ((TextView) button.findViewById(R.id.hintsCost)).getText());
			button.findViewById(R.id.buyHints).performClick();
		}
		assertEquals("[10 Buy, 25 Buy, 60 Buy, 150 Buy]", titles.toString());
		assertEquals("[hints_1, hints_2, hints_3, hints_4]", bought.toString());
	}

	/** A paid purchase of hints_2 adds the second pack and closes the store; a failed one adds nothing. */
	@Test
	public void paidPurchaseAddsItsHintsAndClosesTheStore() {
		click(activity, R.id.hints_count);
		InAppHelper helper = activity.getInAppHelper();
		helper.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(6, "error"), new Purchase("hints_2"));
		assertEquals(6, activity.hintsManager.getHintsCount());

		helper.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "paid"), new Purchase("hints_2"));
		assertEquals(6 + 25, activity.hintsManager.getHintsCount());
		assertEquals(View.GONE, storeVisibility());
	}

	/** The video button, once however often the store opens, adds HINTS_FOR_VIDEO_WATCH online, nothing offline. */
	@Test
	public void finishedVideoAddsItsHint() {
		click(activity, R.id.hints_count);
		click(activity, R.id.closeHintsStore);
		click(activity, R.id.hints_count);
		ViewGroup video = (ViewGroup) activity.findViewById(R.id.videoAdContainer);
		assertEquals(1, video.getChildCount());

		setOnline(false);
		video.findViewById(R.id.buyHints).performClick();
		assertEquals("You have to be online", ShadowToast.getTextOfLatestToast());
		assertEquals(6, activity.hintsManager.getHintsCount());

		setOnline(true);
		video.findViewById(R.id.buyHints).performClick();
		assertEquals(6 + HintsManager.HINTS_FOR_VIDEO_WATCH, activity.hintsManager.getHintsCount());
		assertEquals(View.GONE, storeVisibility());
	}

	/** Closing with hints left offers no house ad. */
	@Test
	public void closingWithHintsLeftAsksNoHouseAd() {
		click(activity, R.id.hints_count);
		click(activity, R.id.closeHintsStore);
		assertNull(ReflectionHelpers.getField(activity.hintsManager, "houseAd"));
	}
}
