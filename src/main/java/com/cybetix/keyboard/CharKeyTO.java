package com.cybetix.keyboard;

/**
 * One key of the keyboard: its character and whether it belongs to the answer (a letter of the
 * name) or is a random filler.
 */
public class CharKeyTO {

	private final char character;
	private final boolean correct;

	public CharKeyTO(char character, boolean correct) {
		this.character = character;
		this.correct = correct;
	}

	public char getCharacter() {
		return character;
	}

	public boolean isCorrect() {
		return correct;
	}
}
