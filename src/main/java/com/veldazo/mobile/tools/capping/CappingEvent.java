package com.veldazo.mobile.tools.capping;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Limits how often a named event may happen: at most times uses within each window of duration
 * timeUnit, the window starting at its first use. The first skipFirstUsages calls are refused.
 * Calls and uses are stored per event name, so the limit holds across launches.
 */
public class CappingEvent {

	private static final String PREFS_NAME = "capping_events";
	private static final String CALLS = "_calls";
	private static final String WINDOW_START = "_window_start";
	private static final String USES_IN_WINDOW = "_uses_in_window";

	private String eventName;
	private long duration;
	private TimeUnit timeUnit;
	private int times;
	private int skipFirstUsages;

	private CappingEvent(Builder builder) {
		eventName = builder.eventName;
		duration = builder.duration;
		timeUnit = builder.timeUnit;
		times = builder.times;
		skipFirstUsages = builder.skipFirstUsages;
	}

	/**
	 * Counts this call and tells whether the event may happen now; if so, the use is counted.
	 */
	public boolean canBeUsedAndIncreaseUsage(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		int calls = prefs.getInt(eventName + CALLS, 0) + 1;
		editor.putInt(eventName + CALLS, calls);
		if (calls <= skipFirstUsages) {
			editor.commit();
			return false;
		}

		long now = System.currentTimeMillis();
		long windowStart = prefs.getLong(eventName + WINDOW_START, -1);
		int uses = prefs.getInt(eventName + USES_IN_WINDOW, 0);
		if (windowStart == -1 || now >= windowStart + timeUnit.toMillis(duration)) {
			windowStart = now;
			uses = 0;
		}
		boolean canBeUsed = uses < times;
		if (canBeUsed) {
			editor.putLong(eventName + WINDOW_START, windowStart);
			editor.putInt(eventName + USES_IN_WINDOW, uses + 1);
		}
		editor.commit();
		return canBeUsed;
	}

	public static class Builder {
		private String eventName;
		private long duration;
		private TimeUnit timeUnit;
		private int times;
		private int skipFirstUsages;

		public Builder setEventName(String eventName) {
			this.eventName = eventName;
			return this;
		}

		public Builder setDuration(long duration) {
			this.duration = duration;
			return this;
		}

		public Builder setTimeUnit(TimeUnit timeUnit) {
			this.timeUnit = timeUnit;
			return this;
		}

		/**
		 * Uses allowed within one window.
		 */
		public Builder setTimes(int times) {
			this.times = times;
			return this;
		}

		/**
		 * Number of first calls that are refused.
		 */
		public Builder skipFirstUsages(int skipFirstUsages) {
			this.skipFirstUsages = skipFirstUsages;
			return this;
		}

		public CappingEvent create() {
			return new CappingEvent(this);
		}
	}
}
