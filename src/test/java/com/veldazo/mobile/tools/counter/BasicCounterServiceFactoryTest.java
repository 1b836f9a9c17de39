/*
 * Checks that counters fetched by the same name from BasicCounterServiceFactory share one stored
 * value, while a different name has a separate value.
 */
package com.veldazo.mobile.tools.counter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasicCounterServiceFactoryTest {

	@Test
	public void instancesOfOneNameShareOneStoredValue() {
		Context context = RuntimeEnvironment.getApplication();
		CounterService hints = BasicCounterServiceFactory.getInstance(context, "HINTS");
		CounterService otherHints = BasicCounterServiceFactory.getInstance(context, "HINTS");
		CounterService coins = BasicCounterServiceFactory.getInstance(context, "COINS");

		hints.add(6);
		// 6 added through one instance minus 2 through the other gives 4, and both instances read
		// it.
		otherHints.minus(2);
		coins.add(1);
		assertEquals(4, hints.getCurrent());
		assertEquals(4, otherHints.getCurrent());
		assertEquals(1, coins.getCurrent());

		// Resetting through either instance clears the shared value to 0 and leaves COINS at 1.
		otherHints.reset();
		assertEquals(0, hints.getCurrent());
		assertEquals(1, coins.getCurrent());
	}
}
