/*
 * Builds a tab pager from a map of tab titles to fragments. The constructor copies the map's keys
 * and values into two parallel lists, and page i takes its fragment and its title from index i of
 * each list. Page order is therefore the map's own iteration order.
 */
package adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * One page per entry of the map: the key is the tab title, the value the page's fragment.
 */
public final class MainPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList titles;
    public final ArrayList fragments;

    public MainPagerAdapter(FragmentManager fragmentManager, Map pages) {
        // Only the page on screen is resumed; the other pages held by the manager stay merely
        // started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = new ArrayList(pages.keySet());
        this.fragments = new ArrayList(pages.values());
    }

    @Override
    public final int getCount() {
        return fragments.size();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
}
