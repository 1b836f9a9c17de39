package veldetec.guess.word.icon.mania.logo.quiz;

import android.content.Context;
import android.widget.Scroller;

/**
 * A Scroller whose every scroll takes the duration set, whatever duration its caller asks for.
 */
public class FixedSpeedScroller extends Scroller {

	private int duration = 250;

	public FixedSpeedScroller(Context context) {
		super(context);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}
}
