/*
 * Robolectric tests of PingHandler, which answers "ping" intents by posting a daily reward
 * reminder. hourNow shifts the default time zone so the local hour is the one wanted, and nextDay
 * clears the capping store so the once-a-day limit resets. ping cancels all notifications, handles
 * an intent and returns notification 0. awaitUnanswered polls the preference where the handler, on
 * its own thread, counts reminders not yet answered. The original zone is restored after each
 * test.
 */
package com.veldazo.mobile.daily_reward.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.veldazo.mobile.daily_reward.Const;
import com.veldazo.mobile.daily_reward.DailyReward;
import com.veldazo.mobile.daily_reward.DailyRewardActivityActionConfiguration;
import com.veldazo.mobile.daily_reward.RewardConfig;
import com.veldazo.mobile.daily_reward.utils.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PingHandlerTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	private final TimeZone zone = TimeZone.getDefault();
	private final PingHandler handler = new PingHandler();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** TimeUtils reads the hour from Calendar.getInstance(): pick the zone in which it is now this hour. */
	private void hourNow(int hour) {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset lands in -12..11, and adding 36 keeps the left operand positive. For hour 20
		// at UTC hour 5, (20-5+36)%24-12 gives -9, so the zone is GMT-09:00, where it is 20:00.
		TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", (hour - utcHour + 36) % 24 - 12)));
	}

	/** A day later: the window of CappingEvent (stored by tools under "capping_events") has passed. */
	private void nextDay() {
		context.getSharedPreferences("capping_events", Context.MODE_PRIVATE).edit().clear().commit();
	}

	/** Handles a ping; returns the reminder it posted, or null. */
	private Notification ping() {
		notifications.cancelAll();
		handler.handle(new Intent(), context);
		// Every notification is cancelled first, so a null result means this ping posted nothing
		// under id 0.
		return shadowOf(notifications).getNotification(0);
	}

	/** Waits for PingHandler's own thread to store the count of unanswered reminders. */
	private void awaitUnanswered(int count) throws InterruptedException {
		SharedPreferences prefs = context.getSharedPreferences("dailyRewardRemindingNotifications", Context.MODE_PRIVATE);
		// The count is written on another thread, so this polls up to 500 times at 10 ms, about
		// five seconds, before the final assert.
		for (int i = 0; i < 500 && prefs.getInt("noOfWaitingNotifications", 0) != count; i++) {
			Thread.sleep(10);
		}
		assertEquals(count, prefs.getInt("noOfWaitingNotifications", 0));
	}

	@Test
	public void eveningPingRemindsOfTheNextRewardAndOpensTheGame() {
		PrefUtils.setLastRewardPeriod(context, 2);
		// Period 2 was collected thirty hours ago, so the reminder names period 3's reward, 4
		// hints.
		PrefUtils.setLastRewardTime(context, System.currentTimeMillis() - 30L * Const.HOUR_IN_MILLIS);
		hourNow(20);

		assertTrue(handler.canHandle("ping"));
		Notification reminder = ping();
		assertEquals("Daily reward", reminder.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Collect your 4 hints today!", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the reminder opens the game's main activity.
		assertEquals("veldetec.guess.word.icon.mania.logo.quiz.MyActivity",
				shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void afterAMissedDayRemindsOfTheFirstRewardAgain() {
		PrefUtils.setLastRewardPeriod(context, 2);
		// Sixty hours is past two days, so the reminder falls back to the first reward, 1 hint.
		PrefUtils.setLastRewardTime(context, System.currentTimeMillis() - 60L * Const.HOUR_IN_MILLIS);
		hourNow(20);
		Notification reminder = ping();
		assertEquals("Collect your 1 hints today!", reminder.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void remindsInTheEveningOnlyAndOnceADay() {
		// At 8 no reminder is posted, at 20 one is, and a second evening ping the same day posts
		// nothing.
		hourNow(8);
		assertNull(ping());
		hourNow(20);
		assertNotNull(ping());
		assertNull(ping());
	}

	@Test
	public void stopsAtTheMaximumUnansweredAndCountsAgainOnceThePopupIsShown() throws InterruptedException {
		hourNow(20);
		// Evening pings on three days each post and raise the unanswered count to 1, 2 and 3, and
		// a fourth ping then posts nothing.
		for (int day = 1; day <= 3; day++) {
			assertNotNull(ping());
			awaitUnanswered(day);
			nextDay();
		}
		assertNull(ping());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RewardConfig rewards = new RewardConfig.Builder().setFromResources(true).setContext(activity).build();
		// Showing the popup resets the unanswered count to 0, after which pings post again.
		new DailyReward(activity, new DailyRewardActivityActionConfiguration.Builder().setRewardConfig(rewards).build()).show();
		awaitUnanswered(0);
		assertNotNull(ping());
	}
}
