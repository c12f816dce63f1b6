/*
 * Static helpers around the lock service. startLockService starts AppLockerService in the
 * foreground only when ActivityManager does not list it as running, then schedules the restarter
 * job every time. checkPermissions sends the user to PermissionsActivity, and showMessage posts a
 * toast runnable to the main thread.
 */
package lockutils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.app.protector.locker.free.activities.PermissionsActivity;
import com.app.protector.locker.free.services.AppLockServiceRestarter;
import com.app.protector.locker.free.services.AppLockerService;

import java.util.concurrent.TimeUnit;

import app.locker.TextToast;
import app.util.PermissionHelper;

/**
 * Starts and watches the lock service, and schedules the job that restarts it.
 */
public abstract class AppLockUtils {
    public static boolean isLockServiceRunning(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Since Android 8, getRunningServices lists only the caller's own services, which is
        // enough because AppLockerService belongs to this app.
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            // Services are matched by their fully qualified class name.
            if (AppLockerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void startLockService(Context context) {
        if (!isLockServiceRunning(context)) {
            // On API 26 and later, a service started this way must call startForeground soon after
            // starting, or the system stops it.
            ContextCompat.startForegroundService(context, new Intent(context, AppLockerService.class));
        }
        scheduleRestart(context, null);
    }

    /**
     * The restarter starts the service again if it was stopped, and schedules itself anew.
     */
    public static void scheduleRestart(Context context, Object unused) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Job id 1 is fixed, so scheduling again replaces the pending job instead of adding a
        // second one. The restarter runs no sooner than 15 minutes later.
        jobScheduler.schedule(new JobInfo.Builder(1, new ComponentName(context, AppLockServiceRestarter.class))
                .setMinimumLatency(TimeUnit.MINUTES.toMillis(15))
                .build());
    }

    public static void checkPermissions(Activity activity) {
        // The activity is launched only when hasPermissions is false, so repeated calls do nothing
        // while permissions are granted.
        if (!PermissionHelper.hasPermissions(activity)) {
            activity.startActivity(new Intent(activity, PermissionsActivity.class));
        }
    }

    public static void showMessage(Context context, String message) {
        // Posting to the main looper lets callers on any thread show the toast.
        new Handler(Looper.getMainLooper()).post(new TextToast(context, message, false));
    }
}
