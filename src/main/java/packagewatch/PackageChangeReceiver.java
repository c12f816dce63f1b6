/*
 * Reacts to package broadcasts, taking the package name from the intent's data URI. For an added
 * package with the setting on, it looks up the label and icon, builds an AppSelectorOverlay, links
 * it to an OverlayWindow through an OverlayRef, and adds it to windowManager. Any other action
 * drops the name from the stored "app_package_key" list. Both paths end by reloading AppSets.
 * windowManager must be assigned before an install broadcast arrives.
 */
package packagewatch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

import app.locker.AppInfo;
import app.locker.AppSets;
import app.locker.AppUtils;
import app.overlay.AppSelectorOverlay;
import app.profile.session.OverlayRef;
import app.window.OverlayWindow;

/**
 * Registered by the lock service: a newly installed app is offered for locking (when the
 * "notification_new_app_installed" setting is on), a removed app leaves the locked list.
 */
public final class PackageChangeReceiver extends BroadcastReceiver {
    public boolean active;
    public WindowManager windowManager;

    @Override
    public final void onReceive(Context context, Intent intent) {
        // An update of an installed app is no install or removal.
        if (intent.getData() == null || intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
            return;
        }
        String packageName = intent.getData().getSchemeSpecificPart();
        AppSettingsStore store = AppSettingsStore.getInstance(context);
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            // A missing setting reads as true, so offers are on by default.
            if (store.getBoolean("notification_new_app_installed", true)) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    // Throws NameNotFoundException if the package is already gone; then no overlay
                    // appears, but AppSets still reloads below.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    AppInfo appInfo = new AppInfo();
                    appInfo.appName = packageManager.getApplicationLabel(applicationInfo).toString();
                    appInfo.packageName = packageName;
                    appInfo.icon = packageManager.getApplicationIcon(applicationInfo);
                    AppSelectorOverlay overlay = new AppSelectorOverlay(context, appInfo);
                    OverlayWindow window = new OverlayWindow();
                    window.windowManager = windowManager;
                    OverlayRef ref = new OverlayRef();
                    ref.window = window;
                    ref.view = overlay;
                    // Back-link, so the overlay reaches its OverlayWindow and itself through this
                    // ref.
                    overlay.dismissHandle = ref;
                    windowManager.addView(overlay, AppUtils.createOverlayParams());
                    // Set only once addView has returned.
                    window.attached = true;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Any action other than PACKAGE_ADDED counts as a removal here.
            store.removeItem("app_package_key", packageName);
        }
        AppSets.reload(context);
    }
}
