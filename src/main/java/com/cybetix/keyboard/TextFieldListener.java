package com.cybetix.keyboard;

/**
 * Takes the letters of the pressed keys into the text field.
 */
public interface TextFieldListener {

	/**
	 * Puts the key's letter into the first empty box and takes the key off the keyboard.
	 * 
	 * @return false when no box is empty, the key then stays
	 */
	boolean addLetter(KeyboardButton keyboardButton);
}
