/*
 * Creates one KeyboardState on the first call and hands that same instance to every later caller.
 */
package com.cybetix.keyboard;

import android.content.Context;

public class KeyboardStateFactory {

	private static KeyboardState instance;

	public static KeyboardState getInstance(Context context) {
		if (instance == null) {
			instance = new KeyboardState();
		}
		return instance;
	}
}
