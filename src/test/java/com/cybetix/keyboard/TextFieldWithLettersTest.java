/*
 * Robolectric tests of TextFieldWithLetters, driven through KeyboardPuzzle. They type letters on
 * the keyboard, tap boxes, and check what the boxes show, the answer calls recorded, the keys left
 * on the keyboard and the static special-character helpers.
 */
package com.cybetix.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TextFieldWithLettersTest {

	@Test
	public void typingTheNameCallsCorrectAnswerIgnoringCaseAndSpace() {
		// The filler 'b' comes first, so it is typed for the name's 'B'.
		KeyboardPuzzle puzzle = new KeyboardPuzzle("Big Ben", "bx");
		// Five letters fill the first six boxes, because the space box shows a space. The seventh
		// box stays empty, and no answer is told while the field is not full.
		puzzle.type("BIGBE");
		assertEquals("BIG BE_", puzzle.boxes());
		assertTrue(puzzle.answers.isEmpty());
		puzzle.type("N");
		assertEquals(Arrays.asList("correct"), puzzle.answers);
		// The only key with n has left the keyboard for its box, so no key showing n remains.
		assertNull(puzzle.key('n'));
	}

	@Test
	public void wrongAnswerTellsWhetherAllLettersButOneAreRight() {
		KeyboardPuzzle puzzle = new KeyboardPuzzle("Cat", "xyz");
		// All three boxes are filled with two of three letters right, which is told as almost.
		puzzle.type("CAX");
		puzzle.box(0).performClick();
		puzzle.box(1).performClick();
		// Y and Z go into the two boxes just emptied, giving YZX with every letter wrong, which is
		// told as wrong.
		puzzle.type("YZ");
		assertEquals(Arrays.asList("almost", "wrong"), puzzle.answers);
	}

	@Test
	public void tappedBoxGivesItsLetterBackToItsKey() {
		KeyboardPuzzle puzzle = new KeyboardPuzzle("Cat", "x");
		KeyboardButton x = puzzle.key('x');
		puzzle.type("XA");
		puzzle.box(0).performClick();
		assertEquals("_A_", puzzle.boxes());
		assertTrue(x.isOnKeyboard());
		assertEquals(1, puzzle.inputClicks);
		// Tapping a box that is already empty gives nothing back and counts no input click.
		puzzle.box(0).performClick();
		assertEquals(1, puzzle.inputClicks);
		// The next letter goes into the box given back.
		puzzle.type("C");
		// The freed first box is filled before the empty third one.
		assertEquals("CA_", puzzle.boxes());
	}

	@Test
	public void specialCharacters() {
		// Hyphen, space, apostrophe and dot are dropped while letters and digits stay;
		// isSpecialChar is true for a name with a space or an ampersand and false for letters and
		// digits only.
		assertEquals("CocaCola7", TextFieldWithLetters.removeAllSpecialChars("Coca-Cola 7'."));
		assertTrue(TextFieldWithLetters.isSpecialChar("Big Ben"));
		assertTrue(TextFieldWithLetters.isSpecialChar("M&M"));
		assertFalse(TextFieldWithLetters.isSpecialChar("Adidas3"));
	}
}
