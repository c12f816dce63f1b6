package app.ui;

import android.content.Intent;

import app.locker.ui.OnSelectionChangedListener;

/**
 * Kind 14 (no target) stands for the ad request's builder. Kind 17: a lock toggle in the
 * user apps list tells the locked list to refresh.
 */
public final class LockedAppsRefreshListener implements OnSelectionChangedListener {
    public final Object target;
    public final int kind;

    public LockedAppsRefreshListener(int kind) {
        this(null, kind);
    }

    public LockedAppsRefreshListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * target must be a UserAppsFragment. The one-argument constructor leaves it null, so such
     * instances must never get here.
     */
    @Override
    public final void onSelectionChanged() {
        ((UserAppsFragment) target).host.sendBroadcast(new Intent("update_locked_apps_fragment"));
    }
}
