package com.cybetix.keyboard.hints;

/**
 * The hints counter the keyboard hints are paid from.
 */
public interface CounterListener {

	void minus(int count);

	void add(int count);
}
