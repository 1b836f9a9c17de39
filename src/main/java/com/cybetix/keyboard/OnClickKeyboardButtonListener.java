package com.cybetix.keyboard;

/**
 * Told when a pressed key has put its letter into the text field.
 */
public interface OnClickKeyboardButtonListener {

	void onKeyboardButtonClick();
}
