package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {

	private Game game;

	/** Puzzles 0 and 1 solved, puzzle 2 (EAGLE) playing; the player taps its picture. */
	@Before
	public void setUp() {
		game = new Game(2).click(R.id.playButton).tapPicture();
		Game.idle(1000);
	}

	private ViewPager pager() {
		return (ViewPager) game.view(R.id.logosListViewPager);
	}

	/** Job 11: the pager holds puzzles 0..2 on the current one; the close button zooms out. */
	@Test
	public void zoomShowsPuzzlesUpToTheCurrentAndCloses() {
		assertEquals(View.VISIBLE, game.view(R.id.puzzleZoomId).getVisibility());
		assertEquals(3, pager().getAdapter().getCount());
		assertEquals(2, pager().getCurrentItem());
		assertEquals("3", game.text(R.id.puzzleZoomIdCount));

		game.click(R.id.closeZoom);
		assertNull(game.view(R.id.puzzleZoomId));
	}

	/** A solved page shows its name, clues and read-more button; the current page blanks them. */
	@Test
	public void solvedPageShowsItsNameAndCluesTheCurrentBlanks() {
		assertEquals("", game.text(R.id.zoomInLogoName));
		pager().setCurrentItem(1);
		assertEquals("2", game.text(R.id.puzzleZoomIdCount));
		assertEquals("GUITAR", game.text(R.id.zoomInLogoName));
		assertEquals("It usually has six strings\nYou strum or pick it", game.text(R.id.logoHintTextZoomView));
		assertEquals(View.VISIBLE, game.view(R.id.wikipediaButton).getVisibility());

		pager().setCurrentItem(2);
		assertEquals("3", game.text(R.id.puzzleZoomIdCount));
		assertEquals("", game.text(R.id.zoomInLogoName));
		assertEquals("", game.text(R.id.logoHintTextZoomView));
		assertEquals(View.GONE, game.view(R.id.wikipediaButton).getVisibility());
	}
}
