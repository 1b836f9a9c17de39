package com.cybetix.keyboard;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cybetix.keyboard.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One box for each character of the name, in one line. A typed letter fills the first empty box;
 * a tapped box gives its letter back. When every box is full the answer is checked against the
 * name, ignoring case.
 */
public class TextFieldWithLetters implements TextField {

	private static final int BOX_SIZE_DP = 32;
	private static final int BOX_MARGIN_DP = 1;

	private final LinearLayout layout;
	private final List<InputButton> inputButtons = new ArrayList<InputButton>();
	private AnswerListener answerListener;
	private OnClickInputButtonListener onClickInputButtonListener;

	private final TextFieldListener listener = new TextFieldListener() {

		@Override
		public boolean addLetter(KeyboardButton keyboardButton) {
			for (InputButton inputButton : inputButtons) {
				if (inputButton.isEmpty()) {
					keyboardButton.setOnKeyboard(false);
					inputButton.setKeyboardButton(keyboardButton, false);
					checkAnswer();
					return true;
				}
			}
			return false;
		}
	};

	public TextFieldWithLetters(char[] nameChars, Context context) {
		layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.input_letters, null);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int margin = (int) (BOX_MARGIN_DP * metrics.density);
		// Tablets get larger boxes, but a long name never gets wider than the screen.
		int size = Math.min(DeviceUtils.deviceScale((int) (BOX_SIZE_DP * metrics.density), context),
				metrics.widthPixels / nameChars.length - 2 * margin);

		for (char nameChar : nameChars) {
			final InputButton inputButton = new InputButton(context, nameChar);
			inputButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (inputButton.getKeyboardButton() != null && !inputButton.isFixed()) {
						giveBack(inputButton);
						onClickInputButtonListener.onClickInputButtonListener();
					}
				}
			});
			inputButtons.add(inputButton);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.setMargins(margin, margin, margin, margin);
			layout.addView(inputButton, params);
		}
	}

	/**
	 * The name without its special characters.
	 */
	public static String removeAllSpecialChars(String name) {
		StringBuilder letters = new StringBuilder();
		for (char c : name.toCharArray()) {
			if (Character.isLetterOrDigit(c)) {
				letters.append(c);
			}
		}
		return letters.toString();
	}

	/**
	 * Whether the name holds a special character: anything but a letter or a digit, a space too.
	 */
	public static boolean isSpecialChar(String name) {
		return !removeAllSpecialChars(name).equals(name);
	}

	private void checkAnswer() {
		int wrongLetters = 0;
		for (InputButton inputButton : inputButtons) {
			if (inputButton.isEmpty()) {
				return;
			}
			if (!inputButton.isInPlace()) {
				wrongLetters++;
			}
		}
		if (wrongLetters == 0) {
			answerListener.correctAnswer();
		} else {
			answerListener.wrongAnswer(wrongLetters == 1);
		}
	}

	@Override
	public void giveBack(InputButton inputButton) {
		KeyboardButton keyboardButton = inputButton.getKeyboardButton();
		inputButton.setKeyboardButton(null, false);
		keyboardButton.setOnKeyboard(true);
	}

	@Override
	public void fixLetter(InputButton inputButton, KeyboardButton keyboardButton) {
		keyboardButton.setOnKeyboard(false);
		inputButton.setKeyboardButton(keyboardButton, true);
		checkAnswer();
	}

	@Override
	public View getLayout() {
		return layout;
	}

	@Override
	public TextFieldListener getListener() {
		return listener;
	}

	@Override
	public List<InputButton> getInputButtons() {
		return inputButtons;
	}

	@Override
	public void setAnswerListener(AnswerListener answerListener) {
		this.answerListener = answerListener;
	}

	@Override
	public void setOnClickInputButtonListener(OnClickInputButtonListener onClickInputButtonListener) {
		this.onClickInputButtonListener = onClickInputButtonListener;
	}
}
