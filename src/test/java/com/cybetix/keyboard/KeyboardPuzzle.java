package com.cybetix.keyboard;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A keyboard and a text field joined as the puzzle screen joins them, with the answers told
 * recorded: the name's letters as keys after the given fillers.
 */
public class KeyboardPuzzle {

	public final Context context = RuntimeEnvironment.getApplication();
	public final TextField textField;
	public final Keyboard keyboard;
	public final List<String> answers = new ArrayList<String>();
	public int inputClicks;

	public KeyboardPuzzle(String name, String fillers) {
		List<CharKeyTO> keys = new ArrayList<CharKeyTO>();
		for (char c : fillers.toCharArray()) {
			keys.add(new CharKeyTO(c, false));
		}
		for (char c : TextFieldWithLetters.removeAllSpecialChars(name).toCharArray()) {
			keys.add(new CharKeyTO(c, true));
		}
		textField = new TextFieldWithLetters(name.toCharArray(), context);
		keyboard = new KeyboardClassic(textField.getListener(), context);
		keyboard.setChars(keys);
		textField.setAnswerListener(new AnswerListener() {
			public void correctAnswer() {
				answers.add("correct");
			}

			public void wrongAnswer(boolean almostGood) {
				answers.add(almostGood ? "almost" : "wrong");
			}
		});
		keyboard.setOnClickKeyboardButtonListener(new OnClickKeyboardButtonListener() {
			public void onKeyboardButtonClick() {
			}
		});
		textField.setOnClickInputButtonListener(new OnClickInputButtonListener() {
			public void onClickInputButtonListener() {
				inputClicks++;
			}
		});
		keyboard.getLayout(context);
		textField.getLayout();
	}

	/** Presses, for each letter, the first key on the keyboard showing it. */
	public void type(String letters) {
		for (char c : letters.toCharArray()) {
			key(c).performClick();
		}
	}

	/** The first key on the keyboard with the letter, ignoring case; null if none. */
	public KeyboardButton key(char c) {
		for (KeyboardButton key : keyboard.getKeyboardButtons()) {
			if (key.isOnKeyboard() && Character.toLowerCase(key.getCharKeyTO().getCharacter()) == Character.toLowerCase(c)) {
				return key;
			}
		}
		return null;
	}

	public InputButton box(int i) {
		return textField.getInputButtons().get(i);
	}

	/** What the boxes show. */
	public String boxes() {
		String shown = "";
		for (InputButton box : textField.getInputButtons()) {
			shown += box.isEmpty() ? "_" : box.getText();
		}
		return shown;
	}
}
