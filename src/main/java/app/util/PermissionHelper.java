package app.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.app.protector.locker.free.data.preference.AppSettingsStore;
import app.locker.DeviceInfo;

/**
 * Checks the permissions the lock service needs.
 */
public abstract class PermissionHelper {
    /** Usage access, needed to read the foreground app. */
    public static boolean isAccessPermissionGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Only MODE_ALLOWED counts; MODE_DEFAULT is treated as not granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
    }

    public static boolean isOverlayPermissionGranted(Context context) {
        // Before API 23 the overlay permission is granted at install, so it counts as granted.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    public static boolean isNotificationAccessGranted(Context context) {
        // This checks whether notifications are enabled for this app.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Autostart exists only on the Xiaomi, OPPO and vivo systems; there it counts as granted once
     * its settings screen was opened.
     */
    public static boolean isBatteryPermissionGranted(Context context) {
        if (!DeviceInfo.isXiaomi && !DeviceInfo.isOppo && !DeviceInfo.isVivo) {
            return true;
        }
        // Any stored value containing "auto" counts as granted.
        return AppSettingsStore.getInstance(context).getString("autostart_xiaomi").contains("auto");
    }

    /** The permissions without which nothing can be locked. */
    public static boolean hasPermissions(Context context) {
        return isAccessPermissionGranted(context) && isOverlayPermissionGranted(context);
    }
}
