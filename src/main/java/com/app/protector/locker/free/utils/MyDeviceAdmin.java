package com.app.protector.locker.free.utils;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.protector.locker.free.activities.OverlayValidationActivity;

/**
 * Device admin used for uninstall protection; a request to turn it off (needed before an
 * uninstall) brings up the lock screen with the "uninstall" icon.
 */
public class MyDeviceAdmin extends DeviceAdminReceiver {
    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        Intent lockIntent = new Intent(context, OverlayValidationActivity.class);
        lockIntent.putExtra("overlay_activity_icon", "uninstall");
        // NEW_TASK is required to start an activity from a receiver's non-activity context.
        lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(lockIntent);
        // The returned text is the warning the system shows in its disable confirmation.
        return super.onDisableRequested(context, intent);
    }
}
