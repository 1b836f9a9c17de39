package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.click;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.idle;
import static veldetec.guess.word.icon.mania.logo.quiz.ScreensTestSupport.startAtPuzzle;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomTest {

	private MyActivity activity;

	/** Puzzles 0 and 1 solved, puzzle 2 (EAGLE) playing; the player taps its picture. */
	@Before
	public void setUp() {
		activity = startAtPuzzle(2);
		click(activity, R.id.playButton);
		((ViewGroup) activity.findViewById(R.id.image_sub_container)).getChildAt(0).performClick();
		idle(1000);
	}

	private ViewPager pager() {
		return (ViewPager) activity.findViewById(R.id.logosListViewPager);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Job 11: the pager holds puzzles 0..2 on the current one; the close button zooms out. */
	@Test
	public void zoomShowsPuzzlesUpToTheCurrentAndCloses() {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.puzzleZoomId).getVisibility());
		assertEquals(3, pager().getAdapter().getCount());
		assertEquals(2, pager().getCurrentItem());
		assertEquals("3", text(R.id.puzzleZoomIdCount));

		click(activity, R.id.closeZoom);
		assertNull(activity.findViewById(R.id.puzzleZoomId));
	}

	/** A solved page shows its name, clues and read-more button; the current page blanks them. */
	@Test
	public void solvedPageShowsItsNameAndCluesTheCurrentBlanks() {
		assertEquals("", text(R.id.zoomInLogoName));
		pager().setCurrentItem(1);
		assertEquals("2", text(R.id.puzzleZoomIdCount));
		assertEquals("GUITAR", text(R.id.zoomInLogoName));
		assertEquals("It usually has six strings\nYou strum or pick it", text(R.id.logoHintTextZoomView));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.wikipediaButton).getVisibility());

		pager().setCurrentItem(2);
		assertEquals("3", text(R.id.puzzleZoomIdCount));
		assertEquals("", text(R.id.zoomInLogoName));
		assertEquals("", text(R.id.logoHintTextZoomView));
		assertEquals(View.GONE, activity.findViewById(R.id.wikipediaButton).getVisibility());
	}
}
