/*
 * Checks that the sound setting returned by SoundUtilsFactory decides whether playSound reaches
 * the SoundPool, and that the setting persists for a new SoundPoolSoundUtils.
 */
package com.veldazo.mobile.tools.sound;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.veldazo.mobile.tools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundUtilsTest {

	@Test
	public void theStoredSettingDecidesWhetherASoundPlays() {
		Context context = RuntimeEnvironment.getApplication();
		SoundUtils soundUtils = SoundUtilsFactory.getInstance(context);
		// The cast relies on the factory returning a SoundPoolSoundUtils, so the shadow of its
		// pool can report which resources were played.
		ShadowSoundPool pool = shadowOf(((SoundPoolSoundUtils) soundUtils).soundPool);
		// Sound starts on by default.
		assertTrue(soundUtils.isSoundOn());

		soundUtils.turnOffSoundOn();
		soundUtils.playSound(R.raw.click);
		assertFalse(pool.wasResourcePlayed(R.raw.click));
		// the setting is stored: a fresh instance reads it
		assertFalse(new SoundPoolSoundUtils(context).isSoundOn());

		soundUtils.turnOnSound();
		soundUtils.playSound(R.raw.click);
		// The same pool plays the click once sound is back on.
		assertTrue(pool.wasResourcePlayed(R.raw.click));
	}
}
