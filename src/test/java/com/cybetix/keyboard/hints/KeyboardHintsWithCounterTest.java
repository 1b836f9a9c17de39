/*
 * Robolectric tests of KeyboardHintsWithCounter on a KeyboardPuzzle. The CounterListener adds each
 * minus count to paid and subtracts each add count, so paid holds the net number of hints charged.
 * Each test then checks the price of its hint: 2 for a letter, 6 for the full answer and 3 for a
 * bomb.
 */
package com.cybetix.keyboard.hints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cybetix.keyboard.KeyboardPuzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KeyboardHintsWithCounterTest {

	private int paid;

	private KeyboardHints hints(KeyboardPuzzle puzzle) {
		return new KeyboardHintsWithCounter(puzzle.keyboard, puzzle.textField, new CounterListener() {
			public void minus(int count) {
				paid += count;
			}

			public void add(int count) {
				paid -= count;
			}
		}, puzzle.context);
	}

	@Test
	public void showRandomLetterFixesTheLetterMissingAndPays() {
		KeyboardPuzzle puzzle = new KeyboardPuzzle("Cat", "x");
		KeyboardHints hints = hints(puzzle);
		puzzle.type("CA");
		// Only the third box is empty, so the hint puts T there, marks the box fixed and takes the
		// T key off the keyboard. With the field now full, it reports a correct answer.
		hints.showRandomLetter();
		assertEquals("CAT", puzzle.boxes());
		assertTrue(puzzle.box(2).isFixed());
		assertNull(puzzle.key('t'));
		assertEquals(Arrays.asList("correct"), puzzle.answers);
		assertEquals(2, paid);
		// A box filled by the hint keeps its letter.
		puzzle.box(2).performClick();
		assertEquals("CAT", puzzle.boxes());
	}

	@Test
	public void showRandomLetterTakesTheKeyBackFromAWrongBox() {
		KeyboardPuzzle puzzle = new KeyboardPuzzle("Ab", "");
		KeyboardHints hints = hints(puzzle);
		puzzle.type("BA");
		hints.showRandomLetter();
		// Both boxes hold the wrong letter and the hint picks its box itself, so the test first
		// finds which box was fixed. The other box must then be empty, with its letter's key back
		// on the keyboard.
		int fixed = puzzle.box(0).isFixed() ? 0 : 1;
		assertTrue(puzzle.box(fixed).isInPlace());
		assertTrue(puzzle.box(1 - fixed).isEmpty());
		assertNotNull(puzzle.key("Ab".charAt(1 - fixed)));
		assertEquals(2, paid);
	}

	@Test
	public void fullAnswerPutsEveryLetterInPlaceAndPays() {
		KeyboardPuzzle puzzle = new KeyboardPuzzle("Big Ben", "nx");
		KeyboardHints hints = hints(puzzle);
		puzzle.type("NB");
		// Letters typed into the wrong boxes beforehand do not stop the full answer from filling
		// every box right, and it reports one correct answer.
		hints.fullAnswer();
		assertEquals("BIG BEN", puzzle.boxes());
		assertEquals(Arrays.asList("correct"), puzzle.answers);
		assertEquals(6, paid);
	}

	@Test
	public void bombTakesTheWrongKeysOffAndPays() {
		KeyboardPuzzle puzzle = new KeyboardPuzzle("Cat", "xy");
		KeyboardHints hints = hints(puzzle);
		puzzle.type("X");
		// Here isBombs follows whether a filler key is still on the keyboard. With x typed, the
		// filler y is still there, so the bomb is offered; after it, y is gone while the name's
		// letters stay.
		assertTrue(hints.isBombs());
		hints.useBomb();
		assertNull(puzzle.key('y'));
		assertNotNull(puzzle.key('c'));
		assertFalse(hints.isBombs());
		assertEquals(3, paid);
		// The wrong letter typed before the bomb comes back to the keyboard.
		puzzle.box(0).performClick();
		assertTrue(hints.isBombs());
	}
}
