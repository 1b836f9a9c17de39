package com.veldazo.mobile.tools.sound;

import android.content.Context;

/**
 * Gives the application's one SoundUtils, so that its sounds are loaded only once.
 */
public class SoundUtilsFactory {

	private static SoundPoolSoundUtils instance;

	public static synchronized SoundUtils getInstance(Context context) {
		Context applicationContext = context.getApplicationContext();
		if (instance == null || instance.context != applicationContext) {
			instance = new SoundPoolSoundUtils(applicationContext);
		}
		return instance;
	}
}
