/*
 * One listener class serves two activities through its untyped target. As a SearchView listener,
 * it narrows MainActivity's app-list fragments to apps whose names contain the query. As an
 * OverlayClickListener, it finishes OverlayValidationActivity. Each query event reloads every list
 * before filtering, so narrowing never compounds across keystrokes.
 */
package handlers;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.activities.OverlayValidationActivity;

import java.util.Iterator;
import java.util.List;

import app.listeners.OverlayClickListener;
import app.locker.AppInfo;
import app.locker.ui.AppListAdapter;
import app.ui.LockedAppsFragment;
import app.ui.SystemAppsFragment;
import app.ui.UserAppsFragment;

/**
 * Kind 21: MainActivity's search, which filters the three app lists by name (an empty query
 * restores them). Kind 22: OverlayValidationActivity unlocked, which opens Main when asked and
 * closes the lock screen.
 */
public final class ActivityActionListener implements SearchView.OnQueryTextListener, OverlayClickListener {
    public final Object target;
    public final int kind;

    public ActivityActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        filterApps(query);
        // false lets the SearchView hide the keyboard.
        return false;
    }

    @Override
    public final boolean onQueryTextChange(String newText) {
        // Returning true marks each change as handled, and filtering runs on every keystroke.
        filterApps(newText);
        return true;
    }

    public final void filterApps(String query) {
        // Both the query and the names are lower-cased, so "Ca" matches "Calculator" and "Pocket
        // Camera". An empty query keeps every app, because contains("") is always true.
        String text = query.toLowerCase();
        // target is cast to MainActivity, so this path throws unless the listener was built for
        // that activity. Only fragments currently in the manager are filtered.
        for (Fragment fragment : ((MainActivity) target).getSupportFragmentManager().getFragments()) {
            List apps;
            AppListAdapter adapter;
            // Each list is first rebuilt in full, then narrowed to the matching names.
            if (fragment instanceof UserAppsFragment) {
                UserAppsFragment userAppsFragment = (UserAppsFragment) fragment;
                userAppsFragment.refreshApps();
                apps = userAppsFragment.apps;
                adapter = userAppsFragment.adapter;
            } else if (fragment instanceof SystemAppsFragment) {
                SystemAppsFragment systemAppsFragment = (SystemAppsFragment) fragment;
                systemAppsFragment.refreshApps();
                apps = systemAppsFragment.apps;
                adapter = systemAppsFragment.adapter;
            } else if (fragment instanceof LockedAppsFragment) {
                // LockedAppsFragment's refreshApps returns its list, while the other two fragments
                // expose theirs through a field read after refreshing.
                apps = ((LockedAppsFragment) fragment).refreshApps();
                adapter = ((LockedAppsFragment) fragment).adapter;
            } else {
                // Fragments without an app list are skipped.
                continue;
            }
            Iterator iterator = apps.iterator();
            while (iterator.hasNext()) {
                if (!((AppInfo) iterator.next()).appName.toLowerCase().contains(text)) {
                    // Removing through the iterator avoids ConcurrentModificationException and
                    // edits the fragment's list in place.
                    iterator.remove();
                }
            }
            // The whole list is redrawn because items were removed at arbitrary positions.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onOverlayClicked() {
        OverlayValidationActivity activity = (OverlayValidationActivity) target;
        // shouldOpenMain only decides whether MainActivity is launched first; finish runs either
        // way.
        if (activity.shouldOpenMain) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        activity.finish();
    }
}
