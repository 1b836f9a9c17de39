/*
 * Robolectric tests of the daily reward popup, using four rewards of 1, 2, 4 and 6 hints one day
 * apart and a CounterService that records each value given in added. show builds a DailyReward and
 * returns the dialog it opened, or null when none opened. stored writes the last collected period
 * and time so a test can start from a chosen history. rows reads the four reward rows, and
 * runUntilClosed drives the main looper until the popup closes.
 */
package com.veldazo.mobile.daily_reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldazo.mobile.daily_reward.service.CounterService;
import com.veldazo.mobile.daily_reward.utils.PrefUtils;
import com.veldazo.mobile.tools.activities.AbstractActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {

	private static final long HOUR = Const.HOUR_IN_MILLIS;

	private Activity activity;
	private final List<Integer> added = new ArrayList<Integer>();

	@Before
	public void setUp() {
		// Each test builds a fresh activity, and the popups and stored reward state are read
		// through it.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The popup as DailyRewardVeldetec configures it: 1, 2, 4 and 6 hints, one a day. */
	private DailyRewardActivityActionConfiguration config() {
		RewardConfig rewards = new RewardConfig.Builder().setDaysBetweenRewards(1)
				.addReward(1, 1).addReward(2, 2).addReward(3, 4).addReward(4, 6).build();
		return new DailyRewardActivityActionConfiguration.Builder()
				.setCounterService(new CounterService() {
					@Override
					public void add(Reward reward) {
						added.add(reward.getValue());
					}
				})
				.setRewardConfig(rewards).setSingularRewardName("hint").setPluralRewardName("hints")
				.setNextDayText("Tomorrow").setAvaiableRewardText("Today").build();
	}

	private Dialog show() {
		int before = ShadowDialog.getShownDialogs().size();
		new DailyReward(activity, config()).show();
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		// Comparing the count of shown dialogs before and after keeps a dialog opened by an
		// earlier call from being taken for this one.
		return shown.size() > before ? shown.get(shown.size() - 1) : null;
	}

	private void stored(int lastPeriod, long hoursAgo) {
		PrefUtils.setLastRewardPeriod(activity, lastPeriod);
		// Times are set relative to now, so hoursAgo 30 stores a moment thirty hours back.
		PrefUtils.setLastRewardTime(activity, System.currentTimeMillis() - hoursAgo * HOUR);
	}

	/** Each row as "period text|value text", with "+" when it is marked collected. */
	private List<String> rows(Dialog dialog) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			// Rows alternate between the two columns, with rows 0 and 2 in column_1 and rows 1 and
			// 3 in column_2. The child index is i/2, so rows 2 and 3 are the second child of their
			// column.
			ViewGroup column = (ViewGroup) dialog.findViewById(i % 2 == 0 ? R.id.column_1 : R.id.column_2);
			View row = column.getChildAt(i / 2);
			rows.add(((TextView) row.findViewById(R.id.single_reward_period_text)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.single_reward_value_text)).getText()
					+ (row.findViewById(R.id.single_reward_collected_image).getVisibility() == View.VISIBLE ? "+" : ""));
		}
		return rows;
	}

	/** Runs the collect sequence to its end; returns the countdown texts shown while it was visible. */
	private List<String> runUntilClosed(Dialog dialog) throws InterruptedException {
		TextView countdown = (TextView) dialog.findViewById(R.id.reward_countdown_button);
		List<String> seen = new ArrayList<String>();
		long end = System.currentTimeMillis() + 20000;
		// The wait is capped at twenty seconds of wall time. Each pass runs the main looper's
		// pending work, notes any countdown text not yet seen and sleeps 10 ms.
		while (dialog.isShowing() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (countdown.getVisibility() == View.VISIBLE && !seen.contains(countdown.getText().toString())) {
				seen.add(countdown.getText().toString());
			}
			Thread.sleep(10);
		}
		return seen;
	}

	@Test
	public void popupCollectsTodaysRewardCountsDownClosesAndWaitsADay() throws Exception {
		Dialog dialog = show();
		// With no stored history, the first reward is available today and the next three are one,
		// two and three days away, with singular and plural names chosen by value.
		assertEquals(Arrays.asList("Today|1 hint", "Tomorrow|2 hints", "2 days|4 hints", "3 days|6 hints"), rows(dialog));

		dialog.findViewById(R.id.reward_collect_button).performClick();
		List<String> countdown = runUntilClosed(dialog);

		assertEquals(Arrays.asList(1), added);
		assertEquals("Today|1 hint+", rows(dialog).get(0));
		// The countdown to the next reward is expected to show this text at some point; the
		// failure message lists every text seen.
		assertTrue(countdown.toString(), countdown.contains("Next in 23h:59m:56s"));
		assertFalse(dialog.isShowing());
		// Once today's reward is collected, a new show opens no popup.
		assertNull(show());
	}

	@Test
	public void activityActionShowsThePopupOnResumeAndClosesItOnPause() {
		ActivityController<AbstractActivity> host = Robolectric.buildActivity(AbstractActivity.class).create();
		// The action is tied to the host's lifecycle, so resuming the host shows the popup and
		// pausing it closes the popup.
		host.get().addActivityActions(new DailyRewardActivityAction(host.get(), config()));
		host.start().resume();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		host.pause();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rowsFollowTheLastCollectedPeriod() {
		stored(1, 30);
		// Period 1 collected thirty hours ago: its row is marked collected with an empty period
		// text, and period 2 is now the row for today.
		assertEquals(Arrays.asList("|1 hint+", "Today|2 hints", "Tomorrow|4 hints", "2 days|6 hints"), rows(show()));
	}

	@Test
	public void aSecondCollectAddsNothing() throws Exception {
		Dialog dialog = show();
		dialog.findViewById(R.id.single_reward_bckg_image).performClick();
		// Two collecting clicks, first on a row's background and then on the collect button, still
		// add the first reward only once.
		dialog.findViewById(R.id.reward_collect_button).performClick();
		runUntilClosed(dialog);
		assertEquals(Arrays.asList(1), added);
	}

	@Test
	public void waitsWithinADayAndStartsAgainAfterAMissedDay() {
		stored(2, 20);
		// Twenty hours after the last reward, within a day, no popup opens.
		assertNull(show());

		stored(2, 50);
		// Fifty hours after, past two days, the rows start again from the first reward.
		assertEquals(Arrays.asList("Today|1 hint", "Tomorrow|2 hints", "2 days|4 hints", "3 days|6 hints"), rows(show()));
	}
}
