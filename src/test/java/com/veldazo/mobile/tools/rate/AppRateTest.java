/*
 * Drives the rating prompt through repeated launches on a Robolectric activity and presses its
 * three buttons. Dialogs are counted through ShadowDialog, and the tests check the next started
 * intent.
 */
package com.veldazo.mobile.tools.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.veldazo.mobile.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRateTest {

	private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/** One launch, with the prompt configured as MyActivityCommons does; true when it shows. */
	private boolean launch() {
		// Only dialogs shown during this call count, so dialogs from earlier launches do not make
		// later launches look shown.
		int shown = ShadowDialog.getShownDialogs().size();
		AppRate.show(activity, new AppRateConfiguration(null, 0, 4, true, null));
		return ShadowDialog.getShownDialogs().size() > shown;
	}

	private void assertShowsAtFourthLaunch() {
		assertFalse(launch());
		assertFalse(launch());
		assertFalse(launch());
		assertTrue(launch());
	}

	private void click(int id) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(id).performClick();
		// Each button must close the prompt, whatever else it does.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void remindLaterStartsTheCountAgainAndCancelStopsForGood() {
		assertShowsAtFourthLaunch();
		click(R.id.rate_remind_button);

		// After remind later, the count starts over, so there are again three silent launches
		// before the prompt.
		assertShowsAtFourthLaunch();
		click(R.id.rate_cancel_button);
		// After cancel, even five more launches, past the fourth, show nothing.
		for (int i = 0; i < 5; i++) {
			assertFalse(launch());
		}
	}

	@Test
	public void rateOpensTheStorePageAndStopsThePrompt() {
		assertShowsAtFourthLaunch();
		click(R.id.rate_app_button);

		// Rating fires an ACTION_VIEW intent for the app's store page, and the prompt stops for
		// good.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=veldetec.guess.word.icon.mania.logo.quiz", intent.getDataString());
		assertFalse(launch());
	}
}
