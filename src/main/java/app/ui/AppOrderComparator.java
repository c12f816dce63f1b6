/*
 * Orders AppInfo items by the index of their package name in the fragment's packageNames list. A
 * name missing from the list gets index -1, so it sorts before every listed one.
 */
package app.ui;

import app.locker.AppInfo;

import java.util.Comparator;

public final class AppOrderComparator implements Comparator {
    public final LockedAppsFragment fragment;

    public AppOrderComparator(LockedAppsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object left, Object right) {
        AppInfo leftApp = (AppInfo) left;
        AppInfo rightApp = (AppInfo) right;
        LockedAppsFragment lockedAppsFragment = this.fragment;
        return Integer.compare(lockedAppsFragment.packageNames.indexOf(leftApp.packageName), lockedAppsFragment.packageNames.indexOf(rightApp.packageName));
    }
}
