package com.veldazo.mobile.tools.sound;

/**
 * Short sounds of the app, played only while the stored sound setting is on.
 */
public interface SoundUtils {

	boolean isSoundOn();

	void turnOnSound();

	void turnOffSoundOn();

	/**
	 * Plays the raw resource rawId when the sound is on.
	 */
	void playSound(int rawId);
}
