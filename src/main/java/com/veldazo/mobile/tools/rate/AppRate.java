/*
 * Keeps a launch count, the first launch time and a stop flag in the app_rate preferences. show
 * reads and advances them, and the dialog's buttons write the user's answer back, so the state
 * lasts across launches.
 */
package com.veldazo.mobile.tools.rate;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.veldazo.mobile.tools.R;

import java.util.concurrent.TimeUnit;

/**
 * Asks the user to rate the app. Each call of show counts one launch; once the configured count
 * (and number of days) is reached the dialog shows on every launch until the user answers:
 * "rate" (which opens the store page) and "cancel" end the prompt for good, "remind later"
 * starts the count again.
 */
public class AppRate {

	private static final String PREFS_NAME = "app_rate";
	private static final String LAUNCH_COUNT = "launch_count";
	private static final String FIRST_LAUNCH_TIME = "first_launch_time";
	private static final String DONT_SHOW_AGAIN = "dont_show_again";

	private static final String MARKET_URL = "market://details?id=";

	public static void show(Activity activity, AppRateConfiguration configuration) {
		SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Once the flag is set, show returns before counting, so the count stops changing.
		if (prefs.getBoolean(DONT_SHOW_AGAIN, false)) {
			return;
		}

		long now = System.currentTimeMillis();
		int launchCount = prefs.getInt(LAUNCH_COUNT, 0) + 1;
		// The time defaults to now, so the first counted launch stores it and later calls keep it.
		long firstLaunchTime = prefs.getLong(FIRST_LAUNCH_TIME, now);
		prefs.edit().putInt(LAUNCH_COUNT, launchCount).putLong(FIRST_LAUNCH_TIME, firstLaunchTime).commit();

		// Both rules must hold. Example: with 5 launches and 3 days, a fifth call one day after
		// the first is refused, and the first call at least 3 days after it with a count of 5 or
		// more shows the dialog.
		if (launchCount >= configuration.getLaunchesUntilPrompt()
				&& now >= firstLaunchTime + TimeUnit.DAYS.toMillis(configuration.getDaysUntilPrompt())) {
			showDialog(activity, configuration, prefs);
		}
	}

	private static void showDialog(final Activity activity, AppRateConfiguration configuration,
			final SharedPreferences prefs) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.app_rate);
		// When the back key closes a cancelable dialog, nothing is stored, so the dialog shows
		// again on the next call.
		dialog.setCancelable(configuration.isCancelable());
		if (configuration.getMessage() != null) {
			((TextView) dialog.findViewById(R.id.rate_app_header_text)).setText(configuration.getMessage());
		}
		final String storeUrl = configuration.getStoreUrl() != null ? configuration.getStoreUrl()
				: MARKET_URL + activity.getPackageName();

		dialog.findViewById(R.id.rate_app_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is committed before the store opens, so coming back to the app does not
				// prompt again.
				prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
				dialog.dismiss();
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
			}
		});
		dialog.findViewById(R.id.rate_remind_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With both keys removed, the next show counts from 1 and takes that moment as the
				// new first launch.
				prefs.edit().remove(LAUNCH_COUNT).remove(FIRST_LAUNCH_TIME).commit();
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.rate_cancel_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prefs.edit().putBoolean(DONT_SHOW_AGAIN, true).commit();
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
