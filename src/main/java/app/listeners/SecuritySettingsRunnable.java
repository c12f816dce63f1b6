/*
 * Posts action 13 of the activity's ad manager to the UI thread, so this runnable can be started
 * from a background thread. Both action indexes take the same path.
 */
package app.listeners;

import com.app.protector.locker.free.activities.SecuritySettingsActivity;

import app.util.ActionRunnable;

import app.ui.MultiEventHandler;

public final class SecuritySettingsRunnable implements Runnable {
    public final int actionIndex;
    public final SecuritySettingsActivity activity;

    public SecuritySettingsRunnable(SecuritySettingsActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (actionIndex) {
            case 0:
                SecuritySettingsActivity activity = this.activity;
                MultiEventHandler helper = activity.adManager;
                // runOnUiThread runs the action at once if already on the UI thread and otherwise
                // queues it.
                activity.runOnUiThread(new ActionRunnable(helper, 13));
                break;
            default:
                activity = this.activity;
                helper = activity.adManager;
                activity.runOnUiThread(new ActionRunnable(helper, 13));
                break;
        }
    }
}
