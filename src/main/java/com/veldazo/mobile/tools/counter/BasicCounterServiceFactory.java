package com.veldazo.mobile.tools.counter;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Gives counters kept in a SharedPreferences file of the counter's name. Every call reads the
 * stored value, so all instances of one name share one value.
 */
public class BasicCounterServiceFactory {

	private static final String VALUE = "value";

	public static CounterService getInstance(Context context, String name) {
		final SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		return new CounterService() {

			@Override
			public int getCurrent() {
				return preferences.getInt(VALUE, 0);
			}

			@Override
			public void add(int value) {
				preferences.edit().putInt(VALUE, getCurrent() + value).commit();
			}

			@Override
			public void minus(int value) {
				add(-value);
			}

			@Override
			public void reset() {
				preferences.edit().putInt(VALUE, 0).commit();
			}
		};
	}
}
