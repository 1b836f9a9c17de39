/*
 * Shows the unlocked puzzles, up to and including the current one, in a horizontal pager and plays
 * a short scroll from the previous page onto the current one. A reflected scroller sets that
 * scroll's speed. A page-change listener opens the selected puzzle only after it is enabled
 * following the intro.
 */
package veldetec.guess.word.icon.mania.logo.quiz;

import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.lang.reflect.Field;
import java.util.List;

public class LogosListView {

    View zoomInLayout;

    private final MyActivityCommons myActivityCommons;
    private PagerAdapter adapter;
    private ViewPager pager;
    private PagerContainer mContainer;


    public LogosListView(MyActivityCommons activity) {
        myActivityCommons = activity;
    }

    public void createViewPager(List<PuzzleTO> puzzles, View zoomInLayout) {

        final int currentPuzzle = myActivityCommons.getCurrentPuzzleId();

        mContainer = (PagerContainer) myActivityCommons.findViewById(R.id.logos_list_pager_container);

        final PageChanger pageChanger = new PageChanger();
        mContainer.setPageChangedChangeListener(pageChanger);
        pager = mContainer.getViewPager();
        // The subList end is exclusive, so a currentPuzzle of 3 shows puzzles 0 to 3.
        adapter = new LogosListAdapter(puzzles.subList(0, currentPuzzle + 1), myActivityCommons);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(4);
        pager.setClipChildren(false);


        final FixedSpeedScroller scroller = new FixedSpeedScroller(pager.getContext());

        // Replace the pager's internal scroller so the scroll speed can be controlled
        try {
            // If the private field can't be found or set, the exceptions are ignored and the pager
            // keeps its own scroller, so setDuration then has no effect on it.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(pager, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }

        pager.setCurrentItem(currentPuzzle);
        if (currentPuzzle > 0) {
            pager.setCurrentItem(currentPuzzle - 1);

            // Even a zero delay defers the animated scroll to a later message on this thread's
            // looper, so it starts after the jump to the previous page.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    scroller.setDuration(1200);
                    pager.setCurrentItem(currentPuzzle, true);
                }
            }, 0);
            // Enabling the listener after 600 ms keeps the intro scroll from opening a puzzle;
            // with currentPuzzle 0 neither task is posted, and the listener stays disabled.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    pageChanger.setEnable(true);
                }
            }, 600);
        }

        this.zoomInLayout = zoomInLayout;

    }

    class PageChanger implements PagerContainer.PageChangedChangeListener {

        /**
         * -2 matches no page index, so the first enabled change always calls showInPuzzle, while
         * repeats of the same page are skipped.
         */
        int lastPage = -2;
        boolean enable = false;

        @Override
        public void onPageChange(int pageNumber) {
            if (enable && lastPage != pageNumber) {
                myActivityCommons.showInPuzzle(pageNumber, zoomInLayout);
                lastPage = pageNumber;
            }
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

    }

}
