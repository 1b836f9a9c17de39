/*
 * Each test builds MyActivity through Robolectric's full setup, which counts as one app start. The
 * first test checks the start screen's views. It then draws the window, which the native graphics
 * mode allows. The second test builds the activity four times in one test, so the earlier builds
 * count as earlier starts.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): starts MyActivity as the launcher would, checks the start screen
 * and writes a picture of the window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

	@Test
	public void startScreenShows() throws Exception {
		MyActivity activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		// Runs the work startup posted to the main looper before any view is checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.findViewById(R.id.startView).isShown());
		assertTrue(activity.findViewById(R.id.playButton).isShown());
		assertEquals("WORD ICON QUIZ", ((TextView) activity.findViewById(R.id.appNameLabel)).getText().toString());
		assertEquals(5, ((Spinner) activity.findViewById(R.id.languageSpinner)).getCount());
		// A first start gives HINTS_COUNT_ON_START hints.
		assertEquals("" + HintsManager.HINTS_COUNT_ON_START,
				((TextView) activity.findViewById(R.id.hints_count)).getText().toString());

		View window = activity.getWindow().getDecorView();
		// The bitmap takes the laid-out size of the decor view, so the whole window fits.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// Creates the folder so the stream can open; it does nothing if the folder is there.
		new File("target").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			// PNG is lossless, so the quality value 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void rateAppPromptAtFourthStart() {
		for (int start = 1; start < 4; start++) {
			Robolectric.buildActivity(MyActivity.class).setup();
			// Null means none of the first three starts showed any dialog.
			assertNull(ShadowDialog.getLatestDialog());
		}
		Robolectric.buildActivity(MyActivity.class).setup();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
