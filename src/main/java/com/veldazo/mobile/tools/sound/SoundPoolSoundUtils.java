package com.veldazo.mobile.tools.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

import java.util.HashSet;
import java.util.Set;

/**
 * SoundUtils on a SoundPool. The on/off setting is kept in the default preferences (on until
 * turned off). Each sound is loaded on its first use; a sound that is not loaded yet plays once
 * its loading completes.
 */
class SoundPoolSoundUtils implements SoundUtils, SoundPool.OnLoadCompleteListener {

	private static final String SOUND_ON = "SOUND_ON";
	private static final int MAX_STREAMS = 4;

	final Context context;
	final SoundPool soundPool;
	/** Sound id of each loaded raw resource. */
	private SparseIntArray soundIds = new SparseIntArray();
	/** Sounds asked for before they were loaded. */
	private Set<Integer> waitingSoundIds = new HashSet<Integer>();

	SoundPoolSoundUtils(Context context) {
		this.context = context;
		soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(this);
	}

	private SharedPreferences getPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	@Override
	public boolean isSoundOn() {
		return getPreferences().getBoolean(SOUND_ON, true);
	}

	@Override
	public void turnOnSound() {
		getPreferences().edit().putBoolean(SOUND_ON, true).commit();
	}

	@Override
	public void turnOffSoundOn() {
		getPreferences().edit().putBoolean(SOUND_ON, false).commit();
	}

	@Override
	public void playSound(int rawId) {
		if (!isSoundOn()) {
			return;
		}
		int soundId = soundIds.get(rawId);
		if (soundId == 0) {
			soundId = soundPool.load(context, rawId, 1);
			soundIds.put(rawId, soundId);
		}
		// play gives 0 while the sound is still loading
		if (play(soundId) == 0) {
			waitingSoundIds.add(soundId);
		}
	}

	@Override
	public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
		if (waitingSoundIds.remove(soundId) && status == 0 && isSoundOn()) {
			play(soundId);
		}
	}

	private int play(int soundId) {
		return soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
	}
}
