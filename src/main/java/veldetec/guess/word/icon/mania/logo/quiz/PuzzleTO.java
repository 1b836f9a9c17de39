package veldetec.guess.word.icon.mania.logo.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.cybetix.keyboard.CharKeyTO;
import com.cybetix.keyboard.KeyboardClassic;
import com.cybetix.keyboard.TextFieldWithLetters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PuzzleTO {

	public static final String LAST_PUZZLE_NAME = "LAST_PUZZLE_NAME";
	public static final String LAST_PUZZLE_NAME_SHUFFLE_CHARS = "LAST_PUZZLE_NAME_SHUFFLE_CHARS";
	public static final String LAST_PUZZLE_NAME_SHUFFLE_CORRECTS = "LAST_PUZZLE_NAME_SHUFFLE_CORRECTS";

	protected int id = -1;
	protected int drawable = -1;
	protected String name = null;
	protected String category = null;
	protected String hint1 = null;
	protected String hint2 = null;
	protected String wikipediaUrl = null;

	protected MyContext myContext = null;
	protected List<CharKeyTO> puzzleKeyboardChars = null;

	public PuzzleTO(int id, int drawable, String name, String category, String hint1, String hint2,
			String wikipediaUrl, MyContext context) {
		this.id = id;
		this.drawable = drawable;
		this.name = name;
		this.category = category;
		this.myContext = context;
		this.hint1 = hint1;
		this.hint2 = hint2;
		this.wikipediaUrl = wikipediaUrl;
	}

	public View getView() {
		ImageView view = (ImageView) myContext.getInflater().inflate(R.layout.image_view_standard, null);
		view.setImageBitmap(BitmapFactory.decodeResource(myContext.getResources(), drawable, myContext.getBmpFactory1()));
		return view;
	}

	public View getLittleView(Context context) {
		ImageView logoImage = new ImageView(context);
		logoImage.setPadding(10, 10, 10, 10);
		logoImage.setImageBitmap(BitmapFactory.decodeResource(myContext.getResources(), drawable, myContext.getBmpFactory4()));
		return logoImage;
	}

	public int getId() {
		return id;
	}

	public int getDrawable() {
		return drawable;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * These are the raw name characters, special characters included, unlike the keyboard keys.
	 */
	public char[] getNameChars() {
		return name.toCharArray();
	}

	public String getCategory() {
		return category;
	}

	/**
	 * Breaks the puzzle name into keyboard characters, fills the remaining
	 * keys with random letters and shuffles them. The layout is stored so that
	 * the same keyboard is restored while the puzzle stays unanswered.
	 * */
	public List<CharKeyTO> getNameKeyboardChars() {

		// NOTE: The keyboard always has at least two lines.

		String lastPuzzleName = myContext.getSettings().getString(
				LAST_PUZZLE_NAME, null);
		// The stored keyboard is reused only when the stored name matches the current name, so an
		// unanswered puzzle comes back with the same layout. name must not be null.
		if (!name.equals(lastPuzzleName)) {

			// Remove all special characters from the puzzle name
			char[] puzzleNameChars = TextFieldWithLetters
					.removeAllSpecialChars(name).toCharArray();

			// Calculate the number of keys shown in the keyboard: long names
			// get wider lines, and the lines are filled up completely.
			int charsInLineCount = 0;
			int puzzleNameLength = puzzleNameChars.length;
			// Names longer than 14 letters get one extra key per line, so long names need fewer
			// lines.
			if (puzzleNameLength > 14)
				charsInLineCount = KeyboardClassic.MAX_CHARS_IN_LINE + 1;
			else
				charsInLineCount = KeyboardClassic.MAX_CHARS_IN_LINE;

			int nameAllLettersLinesCount = 0;
			// The result is at least 2 lines. A fractional ratio rounds up, and an exact ratio
			// above 2 gets one more line. With 8 keys per line: 20 letters gives 2.5, so 3 lines.
			// 24 letters gives 3.0, so 4 lines.
			float maxNumberOfLines = ((float) puzzleNameLength) / charsInLineCount;
			if (maxNumberOfLines <= 2.0f)
				nameAllLettersLinesCount = 2;
			else if (maxNumberOfLines == Math.ceil(maxNumberOfLines))
				nameAllLettersLinesCount = (int) maxNumberOfLines + 1;
			else
				nameAllLettersLinesCount = (int) Math.ceil(maxNumberOfLines);

			// From here this variable holds the total key count, not the line count.
			nameAllLettersLinesCount = nameAllLettersLinesCount * charsInLineCount;
			// This is never negative, since lines times keys per line is at least the letter
			// count. It is 0 when the name fills exactly two lines.
			int wrongCharactersCount = (nameAllLettersLinesCount)
					- puzzleNameChars.length;

			// Add keyboard letters one by one to list of puzzle Chars, this is
			// the list from where the keyboard will be populated.
			puzzleKeyboardChars = new ArrayList<CharKeyTO>();
			for (char c : puzzleNameChars) {
				puzzleKeyboardChars.add(new CharKeyTO(c, true));
			}

			// Add wrong characters to list of puzzle Chars
			for (int i = 0; i < wrongCharactersCount; i++) {
				String letterPool = myContext.getResources().getString(R.string.alphabet);
				puzzleKeyboardChars.add(new CharKeyTO(
						AlphabetUtil.getRandomLetter(letterPool), false));
			}

			// Shuffle the list of puzzle chars, now this shuffled list will be
			// used by keyboard.
			Collections.shuffle(puzzleKeyboardChars);

			// Store the shuffled keys and correct characters info of last
			// puzzle so that if it is not answered, the puzzle is again shown
			// the way it was shown to the user before.
			SharedPreferences.Editor editor = myContext.getSettings().edit();
			editor.putString(LAST_PUZZLE_NAME, name);
			// The keys and the flags from the next line are parallel strings: character i of each
			// belongs to the same key.
			editor.putString(LAST_PUZZLE_NAME_SHUFFLE_CHARS, new String(getKeyboardChars()));
			editor.putString(LAST_PUZZLE_NAME_SHUFFLE_CORRECTS, getCorrectCharsInfo());
			// commit writes synchronously, so the matching name and layout are saved before any
			// later call reads them.
			editor.commit();
		} else {

			// If there is not change in puzzle show previous puzzle random keys
			// that
			// did not get answered.
			String lastPuzzleNameShuffle = myContext.getSettings().getString(
					LAST_PUZZLE_NAME_SHUFFLE_CHARS, null);
			String lastPuzzleNameShuffleCorrects = myContext.getSettings()
					.getString(LAST_PUZZLE_NAME_SHUFFLE_CORRECTS, null);
			puzzleKeyboardChars = new ArrayList<CharKeyTO>();

			// Both strings are assumed present and equal in length. This holds because they are
			// committed together with the name that let this branch run.
			char[] lastPuzzleNameShuffleChars = lastPuzzleNameShuffle
					.toCharArray();
			for (int i = 0; i < lastPuzzleNameShuffleChars.length; i++) {
				// 't' marks a letter of the puzzle name, anything else a random filler letter.
				puzzleKeyboardChars.add(new CharKeyTO(
						lastPuzzleNameShuffleChars[i], lastPuzzleNameShuffleCorrects.charAt(i) == 't'));
			}
		}

		return puzzleKeyboardChars;
	}

	private char[] getKeyboardChars() {
		// This may build the keyboard and write preferences as a side effect.
		if (puzzleKeyboardChars == null) {
			getNameKeyboardChars();
		}
		char[] keyboardChars = new char[puzzleKeyboardChars.size()];
		for (int i = 0; i < puzzleKeyboardChars.size(); i++) {
			keyboardChars[i] = puzzleKeyboardChars.get(i).getCharacter();
		}
		return keyboardChars;
	}

	public List<CharKeyTO> getKeyboardKeyCharsWithoutSpaces() {

		if (puzzleKeyboardChars == null) {
			getNameKeyboardChars();
		}

		// Get the list of characters that are not spaces
		List<CharKeyTO> keys = new ArrayList<CharKeyTO>();
		for (CharKeyTO key : puzzleKeyboardChars) {
			// Space keys are dropped from the returned list but stay in the stored keyboard list.
			if (key.getCharacter() != ' ')
				keys.add(key);
		}

		return keys;
	}

	private String getCorrectCharsInfo() {
		if (puzzleKeyboardChars == null) {
			getNameKeyboardChars();
		}
		String correctCharsInfo = "";
		// There is one flag per key, in the same order as getKeyboardChars.
		for (int i = 0; i < puzzleKeyboardChars.size(); i++) {
			correctCharsInfo += puzzleKeyboardChars.get(i).isCorrect() ?
					"t" : "f";
		}
		return correctCharsInfo;
	}

	public String getHint1() {
		return hint1;
	}

	public String getHint2() {
		return hint2;
	}

	public void setHint1(String hint1) {
		this.hint1 = hint1;
	}

	public void setHint2(String hint2) {
		this.hint2 = hint2;
	}

	public String getWikipediaUrl() {
		return wikipediaUrl;
	}

	public void setWikipediaUrl(String wikipediaUrl) {
		this.wikipediaUrl = wikipediaUrl;
	}

}
