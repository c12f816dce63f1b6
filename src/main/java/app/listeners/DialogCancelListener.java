/*
 * Resets a permission switch on the permissions screen to the actual permission state when the
 * user cancels its explanatory dialog. A switch turned on without granting the permission
 * therefore goes back off.
 */
package app.listeners;

import android.content.DialogInterface;

import com.app.protector.locker.free.activities.PermissionsActivity;

import app.util.PermissionHelper;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int optionIndex;
    public final PermissionsActivity activity;

    public DialogCancelListener(PermissionsActivity activity, int optionIndex) {
        this.optionIndex = optionIndex;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        PermissionsActivity activity;
        // Index 0 is the notification-access dialog and any other index is the autostart/battery
        // dialog, matching the indexes PermissionToggleListener passes.
        switch (optionIndex) {
            case 0:
                activity = this.activity;
                activity.notificationSwitch.setChecked(PermissionHelper.isNotificationAccessGranted(activity));
                break;
            default:
                activity = this.activity;
                activity.batterySwitch.setChecked(PermissionHelper.isBatteryPermissionGranted(activity));
        }
    }
}
