/*
 * Checks that a CappingEvent allows at most its set number of uses per time window, keeps that
 * count per event name across new instances, and refuses a set number of first calls. Every check
 * goes through canBeUsedAndIncreaseUsage with the application context, so the count lives in what
 * that context stores rather than in the instance.
 */
package com.veldazo.mobile.tools.capping;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CappingEventTest {

	private Context context = RuntimeEnvironment.getApplication();

	private CappingEvent event(String name, long durationMs, int times, int skip) {
		return new CappingEvent.Builder().setEventName(name).setDuration(durationMs)
				.setTimeUnit(TimeUnit.MILLISECONDS).setTimes(times).skipFirstUsages(skip).create();
	}

	@Test
	public void allowsTimesUsesPerWindowThenOpensANewWindow() throws InterruptedException {
		assertTrue(event("ping", 1000, 2, 0).canBeUsedAndIncreaseUsage(context));
		// a new instance of the same name sees the stored uses
		assertTrue(event("ping", 1000, 2, 0).canBeUsedAndIncreaseUsage(context));
		// The third ping inside one window goes past times = 2 and is refused, while "other" keeps
		// its own count.
		assertFalse(event("ping", 1000, 2, 0).canBeUsedAndIncreaseUsage(context));
		assertTrue(event("other", 1000, 2, 0).canBeUsedAndIncreaseUsage(context));

		// Sleeping 1100 ms of real time, past the 1000 ms window, lets the next ping start a new
		// window.
		Thread.sleep(1100);
		assertTrue(event("ping", 1000, 2, 0).canBeUsedAndIncreaseUsage(context));
	}

	@Test
	public void refusesTheFirstSkippedCalls() {
		CappingEvent event = event("skip", TimeUnit.DAYS.toMillis(1), 1, 2);
		assertFalse(event.canBeUsedAndIncreaseUsage(context));
		assertFalse(event.canBeUsedAndIncreaseUsage(context));
		// With skip = 2 and times = 1, calls one and two are refused, call three uses the single
		// slot, and call four is refused because the one-day window is still open.
		assertTrue(event.canBeUsedAndIncreaseUsage(context));
		assertFalse(event.canBeUsedAndIncreaseUsage(context));
	}
}
