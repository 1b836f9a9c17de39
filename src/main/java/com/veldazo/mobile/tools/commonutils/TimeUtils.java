package com.veldazo.mobile.tools.commonutils;

import java.util.Calendar;

public class TimeUtils {

	/**
	 * Evening starts at this hour of the local day and lasts until midnight.
	 */
	private static final int EVENING_START_HOUR = 18;

	public static boolean isEveningNow() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= EVENING_START_HOUR;
	}
}
