/*
 * Gives a ViewPager one page per puzzle, each built by the puzzle's getLittleView. The key object
 * for a page is its own view, which is why isViewFromObject compares by identity and destroyItem
 * can cast the object back to a View to remove it.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per puzzle, showing its little picture.
 */
public class LogosListAdapter extends PagerAdapter {

	private List<PuzzleTO> puzzles;
	private MyActivityCommons activity;

	public LogosListAdapter(List<PuzzleTO> puzzles, MyActivityCommons activity) {
		this.puzzles = puzzles;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return puzzles.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A fresh view is built each time the pager asks for a page, since nothing is cached
		// between calls.
		View view = puzzles.get(position).getLittleView(activity);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
