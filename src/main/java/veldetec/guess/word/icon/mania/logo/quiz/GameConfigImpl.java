/*
 * Builds the game's puzzle list anew on each call to getPuzzles. Every entry goes through add,
 * which uses the list's size at that moment as the puzzle's id, so ids run 0, 1, 2 and so on in
 * the order of the calls. Reordering or inserting a call therefore renumbers every puzzle after
 * it. Each entry is a PuzzleWithBorderTO, and all of them share one MyContext made from the
 * caller's context.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's puzzles in order of play; a puzzle's id is its position in the list.
 */
public class GameConfigImpl implements GameConfig {

	@Override
	public List<PuzzleTO> getPuzzles(Context context) {
		// One wrapper of the caller's context is made per call and handed to all six puzzles built
		// below.
		MyContext myContext = new MyContext(context);
		List<PuzzleTO> puzzles = new ArrayList<PuzzleTO>();
		add(puzzles, R.drawable.house, "HOUSE", "Building", "People live in it",
				"It has a roof, walls and a door", "https://en.wikipedia.org/wiki/House", myContext);
		add(puzzles, R.drawable.guitar, "GUITAR", "Instrument", "It usually has six strings",
				"You strum or pick it", "https://en.wikipedia.org/wiki/Guitar", myContext);
		add(puzzles, R.drawable.eagle, "EAGLE", "Bird", "A large bird of prey",
				"It has a hooked beak and sharp talons", "https://en.wikipedia.org/wiki/Eagle", myContext);
		add(puzzles, R.drawable.turtles, "SEA TURTLE", "Animal", "It carries its shell",
				"It lays its eggs on a beach", "https://en.wikipedia.org/wiki/Sea_turtle", myContext);
		add(puzzles, R.drawable.wallet, "WALLET", "Object", "It holds money and cards",
				"It fits in a pocket", "https://en.wikipedia.org/wiki/Wallet", myContext);
		add(puzzles, R.drawable.phone, "MOBILE TELEPHONE", "Device", "You call people with it",
				"It rings in your pocket", "https://en.wikipedia.org/wiki/Mobile_phone", myContext);
		return puzzles;
	}

	private void add(List<PuzzleTO> puzzles, int drawable, String name, String category, String hint1,
			String hint2, String wikipediaUrl, MyContext myContext) {
		// The size is read before the new puzzle is appended, so the first call gives id 0 and the
		// sixth gives id 5, matching each puzzle's index in the list.
		puzzles.add(new PuzzleWithBorderTO(puzzles.size(), drawable, name, category, hint1, hint2,
				wikipediaUrl, myContext));
	}
}
