/*
 * Covers the read-more dialog for a solved puzzle, opened from the zoomed picture pager. Its level
 * label and the link its WebView loads are checked, along with the toast shown when offline.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadMoreTest {

	private Game game;

	/** Puzzle 2 playing; the player zooms in and slides back to the solved puzzle 1 (GUITAR). */
	@Before
	public void setUp() {
		// Puzzle ids start at 0, so Game(2) plays the third puzzle. Idling 1000 ms lets timed work
		// from the zoom run before the pager moves to item 1, GUITAR at level 2.
		game = new Game(2).click(R.id.playButton).tapPicture();
		Game.idle(1000);
		((ViewPager) game.view(R.id.logosListViewPager)).setCurrentItem(1);
	}

	/** Job 12: online, the dialog loads the solved puzzle's link; each back button closes it. */
	@Test
	public void readMoreLoadsTheLinkAndClosesOnBack() {
		// The dialog is reopened for each of the two back buttons, so each must close it by
		// itself.
		for (int back : new int[] {R.id.backButton, R.id.backLogoImageButton}) {
			game.click(R.id.wikipediaButton);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			assertEquals("2", ((TextView) dialog.findViewById(R.id.levelCount)).getText().toString());
			WebView webView = (WebView) dialog.findViewById(R.id.webBrandInfoReadMore);
			// The shadow WebView reports the last URL it loaded, here the Wikipedia page for the
			// solved puzzle.
			assertEquals("https://en.wikipedia.org/wiki/Guitar", shadowOf(webView).getLastLoadedUrl());

			dialog.findViewById(back).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	/** Offline, only the toast. */
	@Test
	public void offlineShowsTheToast() {
		Game.setOnline(false);
		game.click(R.id.wikipediaButton);
		assertEquals("You have to be online!", ShadowToast.getTextOfLatestToast());
		// Offline, no dialog is created at all, not even a hidden one.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
