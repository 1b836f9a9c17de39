package com.cybetix.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;

/**
 * A key of the keyboard, showing its letter. While its letter stands in a box, or once a hint has
 * taken it off, the key is hidden and keeps its place in its line.
 */
public class KeyboardButton extends Button {

	private final CharKeyTO charKeyTO;

	public KeyboardButton(Context context, CharKeyTO charKeyTO) {
		super(context);
		this.charKeyTO = charKeyTO;
		setText(String.valueOf(charKeyTO.getCharacter()).toUpperCase());
		setTextColor(Color.BLACK);
		setPadding(0, 0, 0, 0);
		setBackgroundResource(R.drawable.key_button);
	}

	public CharKeyTO getCharKeyTO() {
		return charKeyTO;
	}

	public boolean isOnKeyboard() {
		return getVisibility() == VISIBLE;
	}

	public void setOnKeyboard(boolean onKeyboard) {
		setVisibility(onKeyboard ? VISIBLE : INVISIBLE);
	}
}
