package com.cybetix.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * A box of the text field, for one character of the name. A special character stands fixed in its
 * box; any other box is empty, holds the letter of a key, or holds it for good once a hint has
 * put it there.
 */
public class InputButton extends Button {

	private final char nameChar;
	private KeyboardButton keyboardButton;
	private boolean fixed;

	public InputButton(Context context, char nameChar) {
		super(context);
		this.nameChar = nameChar;
		setTextColor(Color.BLACK);
		setPadding(0, 0, 0, 0);
		if (isSpecial()) {
			setText(String.valueOf(nameChar));
			setBackgroundColor(Color.TRANSPARENT);
		} else {
			setKeyboardButton(null, false);
		}
	}

	public boolean isSpecial() {
		return TextFieldWithLetters.isSpecialChar(String.valueOf(nameChar));
	}

	/** The key whose letter stands in the box, null when none does. */
	public KeyboardButton getKeyboardButton() {
		return keyboardButton;
	}

	public boolean isEmpty() {
		return !isSpecial() && keyboardButton == null;
	}

	/** Whether the box was filled by a hint. */
	public boolean isFixed() {
		return fixed;
	}

	/** Whether the letter of the key is the one of this box, ignoring case. */
	public boolean matches(KeyboardButton keyboardButton) {
		return Character.toLowerCase(keyboardButton.getCharKeyTO().getCharacter()) == Character.toLowerCase(nameChar);
	}

	/** Whether the box holds its right character. */
	public boolean isInPlace() {
		return isSpecial() || (keyboardButton != null && matches(keyboardButton));
	}

	void setKeyboardButton(KeyboardButton keyboardButton, boolean fixed) {
		this.keyboardButton = keyboardButton;
		this.fixed = fixed;
		if (keyboardButton == null) {
			setText("");
			setBackgroundResource(R.drawable.input_key);
		} else {
			setText(keyboardButton.getText());
			setBackgroundResource(fixed ? R.drawable.show_selected_letter_button : R.drawable.input_key_enter);
		}
	}
}
