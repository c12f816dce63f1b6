/*
 * Clears the main screen's search field focus whenever its pager scrolls or a page is selected, so
 * the search input does not keep focus while pages change. Changes of scroll state are ignored.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.app.protector.locker.free.activities.MainActivity;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public PageChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        this.activity.searchView.clearFocus();
    }

    @Override
    public final void onPageSelected(final int position) {
        this.activity.searchView.clearFocus();
    }
}
