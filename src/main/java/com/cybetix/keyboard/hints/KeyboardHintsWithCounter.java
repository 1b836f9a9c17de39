package com.cybetix.keyboard.hints;

import android.content.Context;

import com.cybetix.keyboard.InputButton;
import com.cybetix.keyboard.Keyboard;
import com.cybetix.keyboard.KeyboardButton;
import com.cybetix.keyboard.R;
import com.cybetix.keyboard.TextField;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Keyboard hints paid from a counter, at the costs of the integer resources costOfShowLetter,
 * costOfFullAnswer and costOfRemoveLetters.
 */
public class KeyboardHintsWithCounter implements KeyboardHints {

	private final Keyboard keyboard;
	private final TextField textField;
	private final CounterListener counterListener;
	private final Context context;
	private final Random random = new Random();

	public KeyboardHintsWithCounter(Keyboard keyboard, TextField textField, CounterListener counterListener,
			Context context) {
		this.keyboard = keyboard;
		this.textField = textField;
		this.counterListener = counterListener;
		this.context = context;
	}

	@Override
	public void showRandomLetter() {
		List<InputButton> boxes = getBoxesNotInPlace();
		if (boxes.isEmpty()) {
			return;
		}
		InputButton box = boxes.get(random.nextInt(boxes.size()));
		if (box.getKeyboardButton() != null) {
			textField.giveBack(box);
		}
		KeyboardButton key = findKeyOnKeyboard(box);
		if (key == null) {
			// Every key of that letter stands in a wrong box: one comes back from there.
			for (InputButton other : boxes) {
				if (other.getKeyboardButton() != null && box.matches(other.getKeyboardButton())) {
					key = other.getKeyboardButton();
					textField.giveBack(other);
					break;
				}
			}
		}
		textField.fixLetter(box, key);
		counterListener.minus(context.getResources().getInteger(R.integer.costOfShowLetter));
	}

	@Override
	public void fullAnswer() {
		List<InputButton> boxes = getBoxesNotInPlace();
		// Wrong letters go back first, so the answer is checked once, when the last box is filled.
		for (InputButton box : boxes) {
			if (box.getKeyboardButton() != null) {
				textField.giveBack(box);
			}
		}
		for (InputButton box : boxes) {
			textField.fixLetter(box, findKeyOnKeyboard(box));
		}
		counterListener.minus(context.getResources().getInteger(R.integer.costOfFullAnswer));
	}

	@Override
	public void useBomb() {
		for (KeyboardButton key : keyboard.getKeyboardButtons()) {
			if (key.isOnKeyboard() && !key.getCharKeyTO().isCorrect()) {
				key.setOnKeyboard(false);
			}
		}
		counterListener.minus(context.getResources().getInteger(R.integer.costOfRemoveLetters));
	}

	@Override
	public boolean isBombs() {
		for (KeyboardButton key : keyboard.getKeyboardButtons()) {
			if (key.isOnKeyboard() && !key.getCharKeyTO().isCorrect()) {
				return true;
			}
		}
		return false;
	}

	private List<InputButton> getBoxesNotInPlace() {
		List<InputButton> boxes = new ArrayList<InputButton>();
		for (InputButton box : textField.getInputButtons()) {
			if (!box.isInPlace()) {
				boxes.add(box);
			}
		}
		return boxes;
	}

	/**
	 * A key on the keyboard with the letter of the box, one of the name's own keys if there is.
	 */
	private KeyboardButton findKeyOnKeyboard(InputButton box) {
		KeyboardButton found = null;
		for (KeyboardButton key : keyboard.getKeyboardButtons()) {
			if (key.isOnKeyboard() && box.matches(key) && (found == null || key.getCharKeyTO().isCorrect())) {
				found = key;
			}
		}
		return found;
	}
}
