package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.click;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.idle;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.setOnline;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.start;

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

	private MyActivity activity;

	/** In the game, the hints store open. */
	@Before
	public void setUp() {
		activity = start();
		click(activity, R.id.playButton);
		click(activity, R.id.hints_count);
	}

	/** Job 18: online, the free-hints button opens the offer wall; offline, the toast. */
	@Test
	public void freeHintsOpensTheOfferWallOnline() {
		click(activity, R.id.buyFreeHints);
		assertEquals("No offers now", ShadowToast.getTextOfLatestToast());

		setOnline(false);
		click(activity, R.id.buyFreeHints);
		assertEquals("You have to be online", ShadowToast.getTextOfLatestToast());
	}

	/** Points earned on the offer wall come as hints and close the store. */
	@Test
	public void earnedPointsAreAddedAsHints() {
		TapjoyEarnedPointsNotifier notifier = ReflectionHelpers.getField(
				TapjoyConnect.getTapjoyConnectInstance(), "earnedPointsNotifier");
		notifier.earnedTapPoints(5);
		idle(100);
		assertEquals(6 + 5, activity.hintsManager.getHintsCount());
		assertEquals(View.GONE, activity.findViewById(R.id.hintsStore).getVisibility());
	}
}
