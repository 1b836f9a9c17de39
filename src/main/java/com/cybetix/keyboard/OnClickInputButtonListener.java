package com.cybetix.keyboard;

/**
 * Told when a tapped box has given its letter back to the keyboard.
 */
public interface OnClickInputButtonListener {

	void onClickInputButtonListener();
}
