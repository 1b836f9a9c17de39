/*
 * Builds one key for each CharKeyTO and lays the keys out in centred lines. setChars must run
 * before getLayout, because it fills the key list and sets the line width that getLayout reads. A
 * pressed key is offered to the TextFieldListener, and the click listener hears only about letters
 * it accepts. Hints reach the same keys through getKeyboardButtons.
 */
package com.cybetix.keyboard;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cybetix.keyboard.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The keys in lines of MAX_CHARS_IN_LINE; for names of over 14 letters one key more a line, as
 * the puzzle counts its keys. A pressed key hands its letter to the text field.
 */
public class KeyboardClassic implements Keyboard {

	public static final int MAX_CHARS_IN_LINE = 7;

	private static final int KEY_SIZE_DP = 40;
	private static final int KEY_MARGIN_DP = 2;

	private final TextFieldListener textFieldListener;
	private final Context context;
	/**
	 * Keys stay in creation order. setChars appends to this list, so a second call adds keys after
	 * the existing ones.
	 */
	private final List<KeyboardButton> keyboardButtons = new ArrayList<KeyboardButton>();
	private int charsInLine = MAX_CHARS_IN_LINE;
	private OnClickKeyboardButtonListener onClickKeyboardButtonListener;

	public KeyboardClassic(TextFieldListener textFieldListener, Context context) {
		this.textFieldListener = textFieldListener;
		this.context = context;
	}

	@Override
	public void setChars(List<CharKeyTO> chars) {
		// Only keys marked correct are counted, so filler keys do not change the line width.
		int nameLength = 0;
		for (CharKeyTO charKeyTO : chars) {
			final KeyboardButton keyboardButton = new KeyboardButton(context, charKeyTO);
			keyboardButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// addLetter returns false when no box is empty; the key then stays and no
					// listener is told. The listener must be set before any key is accepted.
					if (textFieldListener.addLetter(keyboardButton)) {
						onClickKeyboardButtonListener.onKeyboardButtonClick();
					}
				}
			});
			keyboardButtons.add(keyboardButton);
			if (charKeyTO.isCorrect()) {
				nameLength++;
			}
		}
		// Example: a name of 15 letters is over 2 * 7 = 14, so lines take 8 keys; a name of 14
		// letters keeps 7.
		charsInLine = nameLength > 2 * MAX_CHARS_IN_LINE ? MAX_CHARS_IN_LINE + 1 : MAX_CHARS_IN_LINE;
	}

	@Override
	public View getLayout(Context context) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.keyboard_classic, null);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Example: at density 2 the margin is 4 px, and on a 720 px wide screen with 7 keys a line
		// the size cap is 720 / 7 - 8 = 94 px.
		int margin = (int) (KEY_MARGIN_DP * metrics.density);
		// Tablets get larger keys, but a line never gets wider than the screen.
		int size = Math.min(DeviceUtils.deviceScale((int) (KEY_SIZE_DP * metrics.density), context),
				metrics.widthPixels / charsInLine - 2 * margin);

		LinearLayout line = null;
		for (int i = 0; i < keyboardButtons.size(); i++) {
			// A new line starts at each multiple of charsInLine. Index 0 is one of them, so line
			// is set before the first addView; 16 keys at 8 a line start lines at 0 and 8.
			if (i % charsInLine == 0) {
				line = new LinearLayout(context);
				line.setGravity(Gravity.CENTER_HORIZONTAL);
				layout.addView(line);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(margin, margin, margin, margin);
			line.addView(keyboardButtons.get(i), params);
		}
		return layout;
	}

	@Override
	public List<KeyboardButton> getKeyboardButtons() {
		// The list itself is returned, so hiding a key through it changes the shown keyboard.
		return keyboardButtons;
	}

	@Override
	public void setOnClickKeyboardButtonListener(OnClickKeyboardButtonListener onClickKeyboardButtonListener) {
		this.onClickKeyboardButtonListener = onClickKeyboardButtonListener;
	}
}
