package tasks;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.TreeSet;

import app.locker.AppInfo;
import app.locker.AppSets;

/**
 * Lists the launchable installed apps: all of them in allApps, user apps in userApps
 * (the first tab) and system apps in systemApps (the second tab), then tells the tabs.
 */
public final class AppSetsInitializationTask implements Runnable {
    public final Context context;

    public AppSetsInitializationTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        PackageManager packageManager = context.getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
        // Only apps with a launcher activity are listed, so apps with no launcher entry never
        // appear in any tab.
        launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // No comparator, so AppInfo's own ordering decides both the order and whether an app with
        // two launcher activities shows up once or twice.
        TreeSet all = new TreeSet();
        TreeSet user = new TreeSet();
        TreeSet system = new TreeSet();
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(launcherIntent, 0)) {
            ApplicationInfo applicationInfo = resolveInfo.activityInfo.applicationInfo;
            AppInfo appInfo = new AppInfo();
            appInfo.appName = resolveInfo.loadLabel(packageManager).toString();
            appInfo.packageName = applicationInfo.packageName;
            appInfo.icon = resolveInfo.loadIcon(packageManager);
            all.add(appInfo);
            // Updated system apps keep FLAG_SYSTEM, so they still go to the system tab.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                system.add(appInfo);
            } else {
                user.add(appInfo);
            }
        }
        // The filled sets replace the empty ones in one step, so readers never see a half-filled set.
        AppSets.allApps = all;
        AppSets.userApps = user;
        AppSets.systemApps = system;
        // Sent only after all three sets are assigned, so receivers read the new ones.
        context.sendBroadcast(new Intent("update_apps_in_all_fragment"));
    }
}
