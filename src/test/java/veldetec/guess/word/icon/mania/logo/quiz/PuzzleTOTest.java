/*
 * Checks the keyboard and picture that a PuzzleTO builds. The keyboard is tested through
 * getNameKeyboardChars for different answer names, and the picture through the first puzzle from
 * GameConfigImpl.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.cybetix.keyboard.CharKeyTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives bitmaps real pixels, so getPixel returns drawn colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleTOTest {

	private final MyContext myContext = new MyContext(RuntimeEnvironment.getApplication());

	/** The keys as letters, a right letter in capitals and a filler in small letters. */
	private String keys(String name) {
		String keys = "";
		for (CharKeyTO key : new PuzzleTO(0, R.drawable.house, name, "", "", "", "", myContext).getNameKeyboardChars()) {
			// Case marks correctness: HOUSE might come out as, for example, "HxOUqSE…", where
			// capitals are right letters and lowercase letters are fillers.
			keys += key.isCorrect() ? key.getCharacter() : Character.toLowerCase(key.getCharacter());
		}
		return keys;
	}

	@Test
	public void theKeyboardIsKeptWhileThePuzzleStaysTheSame() {
		String house = keys("HOUSE");
		// 14 keys with 5 capitals means 9 fillers, and asking again for HOUSE returns the same
		// keyboard.
		assertEquals(14, house.length());
		assertEquals(5, house.replaceAll("[a-z]", "").length());
		assertEquals(house, keys("HOUSE"));

		// over 14 letters: lines of 8 keys
		String phone = keys("MOBILE TELEPHONE");
		// MOBILE TELEPHONE has 15 letters without the space, so 16 keys leave a single filler.
		assertEquals(16, phone.length());
		assertEquals(15, phone.replaceAll("[a-z]", "").length());
		assertEquals(phone, keys("MOBILE TELEPHONE"));
		// After another name has been asked for, HOUSE is dealt anew and must differ from the
		// first keyboard.
		assertNotEquals(house, keys("HOUSE"));
	}

	@Test
	public void thePictureGetsABorderOfItsCornerColour() {
		PuzzleTO house = new GameConfigImpl().getPuzzles(RuntimeEnvironment.getApplication()).get(0);
		Bitmap picture = ((BitmapDrawable) ((ImageView) house.getView()).getDrawable()).getBitmap();

		// A 120 px picture plus the 50 px added by the border makes 170 px on each side.
		assertEquals(120 + 50, picture.getWidth());
		assertEquals(120 + 50, picture.getHeight());
		assertEquals(0xFFC0392B, picture.getPixel(0, 0));
		// Opposite corners, (0, 0) and (169, 169), both carry the corner colour, so the border is
		// filled with it.
		assertEquals(0xFFC0392B, picture.getPixel(169, 169));
	}
}
