package com.veldazo.mobile.tools;

/**
 * Names of the values that several parts share, e.g. the hints counter.
 */
public class CommonPreferencesName {

	public static final String HINTS = "HINTS";
}
