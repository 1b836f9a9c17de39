package veldetec.guess.word.icon.mania.logo.quiz;

import java.util.Random;

public class AlphabetUtil {
	
	static Random random = new Random();

	/**
	 * Picks and returns a random letter
	 * 
	 * @param alphabet
	 *            the alphabet of valid letters.
	 * @return a random letter from the alphabet
	 */
	public static char getRandomLetter(String alphabet) {
		// An empty alphabet throws IllegalArgumentException from nextInt(0). All callers share one
		// Random.
		return alphabet.charAt(random.nextInt(alphabet.length()));
	}
}
