package com.cybetix.keyboard.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.cybetix.keyboard.R;

public class DeviceUtils {

	/**
	 * Checks whether the device should be treated as a tablet. A device with
	 * call function and without a large screen is a phone, anything else is a
	 * tablet. The result is cached in the shared preferences.
	 */
	public static boolean isTablet(Context context) {
		SharedPreferences p = PreferenceManager
				.getDefaultSharedPreferences(context);
		// -1 means not decided yet, 0 phone, 1 tablet. Once stored, the value is never recomputed,
		// so changes to the detection only apply after the preferences are cleared.
		int isTablet = p.getInt("IS_TABLET", -1);
		if (isTablet < 0) {
			boolean callFunctionAvaiable = true;
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
				// Looks tablet to me
				callFunctionAvaiable = false;
			}
			boolean hasLearageScreen = context.getResources().getBoolean(
					R.bool.isTablet);
			// Only a device that can make calls and lacks the large-screen flag counts as a phone.
			if (callFunctionAvaiable && ! hasLearageScreen) {
				isTablet = 0;
			} else {
				isTablet = 1;
			}
			SharedPreferences.Editor editor = p.edit();
			editor.putInt("IS_TABLET", isTablet);
			editor.commit();
		}
		return isTablet == 1;
	}

	/**
	 * Enlarges values by 30% for tablets. Application should care about not
	 * exceeding the screen, like new view becomes too big the screen
	 */
	public static int deviceScale(int original, Context context) {
		// The int cast truncates: 100 becomes 130, 15 becomes 19 (from 19.5).
		return isTablet(context) ? (int) (original * 1.3F) : original;
	}

}
