/*
 * Shows the puzzle image with a frame: the view is inflated, given the drawable, and its bitmap is
 * redrawn onto a larger canvas filled with the image's top-left pixel colour. If the redraw
 * throws, for example when the drawable is not a BitmapDrawable, the error is logged and the
 * unframed image stays.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class PuzzleWithBorderTO extends PuzzleTO {

	public PuzzleWithBorderTO(int id, int drawable, String name, String category, String hint1, String hint2, String wikipediaUrl,
			MyContext context) {
		super(id, drawable, name, category, hint1, hint2, wikipediaUrl, context);
	}

	public View getView(){
		ImageView view = (ImageView) myContext.getInflater().inflate(R.layout.image_view_puzzle_image, null);
		view.setImageResource(drawable);

		// Force a border around the image when playing puzzles
		try {
			// Passing 50 adds 25 pixels of border on each side.
			Bitmap bitmap = addBorder(((BitmapDrawable) view.getDrawable())
							.getBitmap(), 50);
			view.setImageBitmap(bitmap);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("PuzzleWithBorderTO","Error: Add border to puzzle failed.");
		}
		return view;
	}
	
	/*
	 * =========================================================================
	 * HELPER FUNCTIONS
	 * =========================================================================
	 */
	
	private static Bitmap addBorder(Bitmap resource, int width) {

		// Each dimension grows by width: a 200x100 image with width 50 becomes 250x150, with the
		// original drawn at (25, 25).
		Bitmap newbitmap = Bitmap.createBitmap(resource.getWidth() + width,
				resource.getHeight() + width, Bitmap.Config.ARGB_8888);
		// Taking the corner pixel as the fill colour lets the frame blend into the image's own
		// background.
		int color=resource.getPixel(0,0);
		Canvas borderCanvas = new Canvas(newbitmap);
		borderCanvas.drawColor(color);
		borderCanvas.drawBitmap(resource, width / 2, width / 2, new Paint(
				Paint.FILTER_BITMAP_FLAG));
		return newbitmap;
		}	
}
