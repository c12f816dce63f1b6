/*
 * Saves the switches on the security settings screen. Indexes 0 to 3 each write one boolean
 * preference. Index 4 hands the state to the activity's device admin handling. Any other index
 * stores the app lock flag and starts or stops the lock service.
 */
package app.listeners;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.activities.SecuritySettingsActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import lockutils.AppLockUtils;

public final class SecurityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int settingIndex;
    public final SecuritySettingsActivity activity;

    public SecurityToggleListener(SecuritySettingsActivity activity, int settingIndex) {
        this.settingIndex = settingIndex;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SecuritySettingsActivity invoker = activity;
        switch (settingIndex) {
            case 0:
                AppSettingsStore.getInstance(invoker).putBoolean("hide_pattern", isChecked);
                break;
            case 1:
                AppSettingsStore.getInstance(invoker).putBoolean("random_keyboard", isChecked);
                break;
            case 2:
                AppSettingsStore.getInstance(invoker).putBoolean("enable_fingerprint", isChecked);
                break;
            case 3:
                AppSettingsStore.getInstance(invoker).putBoolean("notification_new_app_installed", isChecked);
                break;
            case 4:
                invoker.setDeviceAdminEnabled(isChecked);
                break;
            default:
                AppSettingsStore.getInstance(invoker).putBoolean("enable_app_lock_option", isChecked);
                // Turning app lock on saves the flag first, then shows a confirmation message and
                // starts the lock service.
                if (isChecked) {
                    AppLockUtils.showMessage(invoker, invoker.getString(R.string.app_lock_toast_in));
                    AppLockUtils.startLockService(invoker);
                } else {
                    String off = invoker.getString(R.string.app_lock_toast_off);
                    // When turned off, the toast and the stop broadcast happen only while the
                    // service is running. Otherwise only the preference changes.
                    if (AppLockUtils.isLockServiceRunning(invoker)) {
                        if (off != null)
                            Toast.makeText(invoker, off, Toast.LENGTH_SHORT).show();
                        // The service is stopped by broadcasting the stop_service_free action,
                        // which the service has to be listening for.
                        invoker.sendBroadcast(new Intent("stop_service_free"));
                    }
                }
        }
    }
}
