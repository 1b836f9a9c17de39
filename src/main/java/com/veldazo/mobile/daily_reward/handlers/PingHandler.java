/*
 * Decides whether a "ping" push message should post a daily-reward reminder. handle checks three
 * gates in order: the stored count of unanswered reminders must be below a limit from a string
 * resource, it must be evening, and a capping event allowing one use per day must pass. Only then
 * does showNotificationIfAvailable build a RewardServiceImpl and read the reward status. When a
 * reward is offered, the count is raised by one and a notification is posted that opens an
 * activity named by a resource. resetNoOfAwaitingNotifications sets the count back to zero from
 * outside.
 */
package com.veldazo.mobile.daily_reward.handlers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.veldazo.mobile.daily_reward.R;
import com.veldazo.mobile.daily_reward.RewardConfig;
import com.veldazo.mobile.daily_reward.service.RewardService;
import com.veldazo.mobile.daily_reward.service.impl.RewardServiceImpl;
import com.veldazo.mobile.tools.capping.CappingEvent;
import com.veldazo.mobile.tools.commonutils.TimeUtils;
import com.veldazo.mobile.tools.gcm.GCMMessageHandler;

import java.util.concurrent.TimeUnit;

public class PingHandler implements GCMMessageHandler {

	/**
	 * Preferences file holding only the unanswered-reminder counter, kept apart from the reward
	 * state file used by PrefUtils.
	 */
	private static final String DAILY_REWARD_REMINDING_NOTIFICATIONS = "dailyRewardRemindingNotifications";
	private static final String NO_OF_WAITING_NOTIFICATIONS = "noOfWaitingNotifications";
	
	@Override
	public boolean canHandle(String messageType) {
		return "ping".equals(messageType);
	}

	@Override
	public void handle(Intent intent, Context context) {
		// Read once here and reused in showNotificationIfAvailable, so the stored count becomes
		// this value plus one.
		int notRespondedNo = getNotRespondedNotificationsNo(context);
		int maxAllowedNotRespondedNotifications = getMaxAllowedNotRespondedNotifications(context);
		boolean isEvening = TimeUtils.isEveningNow();
		if(notRespondedNo<maxAllowedNotRespondedNotifications && isEvening) {
			CappingEvent cappingEvent = new CappingEvent.Builder()
				.setEventName("daily-reward-notification")
				.setDuration(1L)
				.setTimeUnit(TimeUnit.DAYS)
				.setTimes(1)
				.skipFirstUsages(0)
				.create();
			// Checked last, so the capping event is consulted only when the count and evening
			// conditions already pass.
			if(cappingEvent.canBeUsedAndIncreaseUsage(context)) {
				showNotificationIfAvailable(context, notRespondedNo);
			}
		}
    }
	private void showNotificationIfAvailable(Context context, int notRespondedNo) {
		RewardConfig rc = new RewardConfig.Builder().setFromResources(true).setContext(context).build();
		RewardService rewardService = new RewardServiceImpl(context, rc);
		// Only MISSED and AVAIABLE post a reminder; any other status leaves the counter unchanged
		// and shows nothing.
		switch (rewardService.getStatus()) {
			case MISSED:
				rewardService.resetRewards();
				// fall through: a missed reward restarts the cycle and is offered again
			case AVAIABLE:
				setNoOfAwaitingNotifications(notRespondedNo+1, context);
				showNotification(context, rewardService.nextRewardValue());
				break;
			default:
				break;
		}
	}
	/**
	 * Setting the counter to 0 lets handle post reminders again until the resource limit is
	 * reached.
	 */
	public static void resetNoOfAwaitingNotifications(Context context) {
		setNoOfAwaitingNotifications(0, context);
	}
	/**
	 * The write runs on a new thread that nobody waits for, so a read made straight afterwards may
	 * still see the old count.
	 */
	private static void setNoOfAwaitingNotifications(final int no, final Context context) {
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				SharedPreferences settings = context.getSharedPreferences(
						DAILY_REWARD_REMINDING_NOTIFICATIONS,
						Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = settings.edit();
				editor.putInt(NO_OF_WAITING_NOTIFICATIONS, no);
				editor.commit();
			}
		}).start();
	}
	private int getMaxAllowedNotRespondedNotifications(Context context) {
		// The limit is stored as a string resource, so it must parse as an integer or parseInt
		// throws NumberFormatException.
		String maxNotReponded = context.getResources().getString(R.string.daily_reward_reminder_max_not_responded_notifications);
		return Integer.parseInt(maxNotReponded);
	}
	private int getNotRespondedNotificationsNo(Context context) {
		// Defaults to 0 when no count has been stored yet.
		int noOfAwaitingNotifications = context.getSharedPreferences(DAILY_REWARD_REMINDING_NOTIFICATIONS, Context.MODE_PRIVATE).getInt(NO_OF_WAITING_NOTIFICATIONS, 0);
		return noOfAwaitingNotifications;
	}
 	private void showNotification(Context context, Integer rewardValue) {
 		int icon = context.getApplicationInfo().icon;

 		Class<?> notificationResponseActivityClass = getClass(context, "notification_response_activity");

		Intent notificationIntent = new Intent(context, notificationResponseActivityClass);

        // The ticker text comes from a different resource than the content title.
        NotificationCompat.Builder notBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(icon)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentTitle(getTitle(context))
                .setContentText(getSubtitle(context, rewardValue))
                .setTicker(getNotificationTitle(context));

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
		stackBuilder.addNextIntent(notificationIntent);
		
		// Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and updates
		// it instead of making another.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notBuilder.setContentIntent(resultPendingIntent);

		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = notBuilder.build();
		// Auto-cancel removes the notification once the user taps it.
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		// The fixed id 0 makes each new reminder replace the previous one.
		nm.notify(0, notification);
	}

	private String getNotificationTitle(Context context) {
		return context.getResources().getString(R.string.daily_reward_reminder_notification_notification_title);
	}

	private String getSubtitle(Context context, int rewardValue) {
		return context.getResources().getString(R.string.daily_reward_reminder_notification_subtitle, rewardValue);
	}

	private String getTitle(Context context) {
		return context.getResources().getString(R.string.daily_reward_reminder_notification_title);
	}

    private Class<?> getClass(Context ctx, String resourceName) {
    	Class<?> foundClass = null;
		// The resource is looked up by name in the app's own package at runtime, so the app
		// supplies the activity class name as a string.
		String className = ctx.getString(ctx.getResources().getIdentifier(resourceName, "string", ctx.getPackageName()));
		
		try {
			foundClass = Class.forName(className);
		} catch (ClassNotFoundException e) {
			Log.e("NotificationMessageHandler", "exception in getClass() - resourceName=" + resourceName, e);
		}
		
    	return foundClass;
    }
}
