package com.cybetix.keyboard;

/**
 * Told the result each time every box of the text field is full.
 */
public interface AnswerListener {

	void correctAnswer();

	/**
	 * @param almostGood
	 *            all letters but one are right
	 */
	void wrongAnswer(boolean almostGood);
}
