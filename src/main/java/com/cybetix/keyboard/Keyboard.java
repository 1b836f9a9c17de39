package com.cybetix.keyboard;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The keys the player types the answer with.
 */
public interface Keyboard {

	/** Creates one key for each character, in the given order. */
	void setChars(List<CharKeyTO> chars);

	/** The keyboard's view, the keys set so far arranged in lines. */
	View getLayout(Context context);

	List<KeyboardButton> getKeyboardButtons();

	void setOnClickKeyboardButtonListener(OnClickKeyboardButtonListener onClickKeyboardButtonListener);
}
