package com.cybetix.keyboard;

import android.view.View;

import java.util.List;

/**
 * The boxes the answer is typed into, one for each character of the name.
 */
public interface TextField {

	View getLayout();

	/** The listener the keyboard hands its pressed keys to. */
	TextFieldListener getListener();

	List<InputButton> getInputButtons();

	void setAnswerListener(AnswerListener answerListener);

	void setOnClickInputButtonListener(OnClickInputButtonListener onClickInputButtonListener);

	/** Empties a filled box and puts its key back on the keyboard. */
	void giveBack(InputButton inputButton);

	/**
	 * Puts the letter of a key into a box for good (a hint) and takes the key off the keyboard;
	 * the answer is checked when every box is full.
	 */
	void fixLetter(InputButton inputButton, KeyboardButton keyboardButton);
}
