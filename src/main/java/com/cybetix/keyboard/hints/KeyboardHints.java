package com.cybetix.keyboard.hints;

/**
 * Hints that work on the keyboard and the text field.
 */
public interface KeyboardHints {

	/** Puts one right letter, not yet in place, into its box for good. */
	void showRandomLetter();

	/** Puts every right letter in place, so the answer is correct. */
	void fullAnswer();

	/** Takes the keys that do not belong to the answer off the keyboard. */
	void useBomb();

	/** Whether a key that does not belong to the answer is still on the keyboard. */
	boolean isBombs();
}
