/*
 * Supplies the game's list of puzzles, given an Android Context.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.content.Context;

import java.util.List;

public interface GameConfig {
  public List<PuzzleTO> getPuzzles(Context context);
}
