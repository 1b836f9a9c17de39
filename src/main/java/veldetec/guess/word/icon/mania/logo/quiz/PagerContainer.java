/*
 * Frame layout that, once inflated, finds its child ViewPager and passes each page the pager
 * selects to a single PageChangedChangeListener, ignoring scroll events. The listener is called
 * directly on every selection, so it must be set before the pager can change page.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the zoom view's ViewPager (logosListViewPager) and tells its listener each page selected.
 */
public class PagerContainer extends FrameLayout implements ViewPager.OnPageChangeListener {

	/**
	 * Told the position of each page selected.
	 */
	public interface PageChangedChangeListener {
		void onPageChange(int pageNumber);
	}

	private ViewPager pager;
	private PageChangedChangeListener pageChangedChangeListener;

	public PagerContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The pager exists only after inflation, so getViewPager returns null before this runs.
		// The inflated layout must contain a ViewPager with id logosListViewPager.
		pager = (ViewPager) findViewById(R.id.logosListViewPager);
		pager.addOnPageChangeListener(this);
	}

	public ViewPager getViewPager() {
		return pager;
	}

	public void setPageChangedChangeListener(PageChangedChangeListener pageChangedChangeListener) {
		this.pageChangedChangeListener = pageChangedChangeListener;
	}

	@Override
	public void onPageSelected(int position) {
		// Only whole page selections are passed on, while the two scroll callbacks below do
		// nothing.
		pageChangedChangeListener.onPageChange(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
