/*
 * Runs the buttons of the fake-app confirmation dialogs that SettingsCheckedListener builds. Even
 * actions apply the switch's new state through setFakeAppIconEnabled, and odd ones put the switch
 * back.
 */
package app.listeners;

import android.content.DialogInterface;

import com.app.protector.locker.free.activities.SettingsActivity;

/**
 * Dialog click listener for SettingsActivity dialogs
 */
public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsDialogListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsActivity act = this.activity;
        
        switch (action) {
            case 0: // Enable fake app - Confirm
                act.setFakeAppIconEnabled(true);
                break;
                
            case 1: // Enable fake app - Cancel
                // The tag must be set before setChecked, because setChecked triggers
                // SettingsCheckedListener again. That call looks for the TRUE tag so it skips
                // reopening the dialog.
                act.fakeAppSwitch.setTag(Boolean.TRUE);
                act.fakeAppSwitch.setChecked(false);
                break;
                
            case 2: // Disable fake app - Confirm
                act.setFakeAppIconEnabled(false);
                break;
                
            default: // Disable fake app - Cancel (case 3)
                act.fakeAppSwitch.setTag(Boolean.TRUE);
                act.fakeAppSwitch.setChecked(true);
                break;
        }
    }
}
