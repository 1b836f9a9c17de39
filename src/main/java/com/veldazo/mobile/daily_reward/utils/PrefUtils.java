/*
 * Stores three daily-reward values, the last reward time, the last reward period and a start
 * number, as separate keys in one private preferences file.
 */
package com.veldazo.mobile.daily_reward.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static accessors for the daily-reward preferences file. The setters use commit(), which writes
 * synchronously; RewardServiceImpl calls them directly, since its callers read the new state
 * straight after.
 */
public class PrefUtils {

	/**
	 * Every accessor opens this same file, so all keys below share one store.
	 */
	private static final String PREFS_DAILY_REWARD = "PREFS_DAILY_REWARD";
	private static final String PREFS_LAST_REWARD_TIME = "PREFS_LAST_REWARD_TIME";
	private static final String PREFS_LAST_REWARD_PERIOD = "PREFS_LAST_REWARD_PERIOD";
	private static final String PREFS_START_NO = "PREFS_START_NO";


	public static void setLastRewardTime(Context context, long time) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_DAILY_REWARD, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putLong(PREFS_LAST_REWARD_TIME, time);
		editor.commit();
	}

	public static long getLastRewardTime(Context context) {

		SharedPreferences settings = context.getSharedPreferences(PREFS_DAILY_REWARD, Context.MODE_PRIVATE);
		// -1 marks that no reward was ever given, and RewardServiceImpl tests for it.
		return settings.getLong(PREFS_LAST_REWARD_TIME, -1);

	}

	public static void setLastRewardPeriod(Context context, int period) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_DAILY_REWARD, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(PREFS_LAST_REWARD_PERIOD, period);
		editor.commit();
	}

	public static int getLastRewardPeriod(Context context) {

			// Defaults to 0, the same value resetRewards stores, so a fresh install and a reset
			// read alike.
			return context.getSharedPreferences(PREFS_DAILY_REWARD, Context.MODE_PRIVATE).getInt(PREFS_LAST_REWARD_PERIOD,
					0);
	}

	public static void setStartNo(Context context, int no) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_DAILY_REWARD, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(PREFS_START_NO, no);
		editor.commit();

	}

	public static int getStartNo(Context context) {

		// Defaults to 1 when no start number was ever stored.
		return context.getSharedPreferences(PREFS_DAILY_REWARD, Context.MODE_PRIVATE).getInt(PREFS_START_NO, 1);

	}

}
