package com.veldazo.mobile.tools.counter;

/**
 * A stored whole-number counter.
 */
public interface CounterService {

	int getCurrent();

	void add(int value);

	void minus(int value);

	/**
	 * Sets the counter back to 0.
	 */
	void reset();
}
