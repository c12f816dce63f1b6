/*
 * Foreground service that builds the unlock overlay and keeps running after being killed. onCreate
 * creates the overlay, registers a stop receiver and a package add/remove receiver, posts the
 * ongoing notification and starts a RelockTimer. onDestroy cancels that timer and unregisters both
 * receivers. Its public fields are state that the helpers handed this service (receivers,
 * listeners, timer, animation callback) can read and change.
 */
package com.app.protector.locker.free.services;

import app.network.DispatchingReceiver;

import androidx.core.app.NotificationCompat;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.activities.SplashActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.listeners.CancelListener;

import java.util.List;
import java.util.TreeMap;

import app.listeners.UnlockView;

import app.ui.MultiEventHandler;

import app.locker.overlay.OverlayAnimationCallback;
import app.locker.overlay.RelockTimer;

import packagewatch.PackageChangeReceiver;

import compat.CompatUtils;

public class AppLockerService extends Service {


    public String currentPackage;

    public final String logTag = "AppLockerService";

    public String foregroundPackage = "";
    public CountDownTimer lockTimer;
    public WindowManager windowManager;
    public UnlockView overlayView;
    public DispatchingReceiver stopReceiver;
    public PackageChangeReceiver packageReceiver;

    /**
     * Cleared by fadeOutOverlay before the fade starts.
     */
    public boolean overlayShown = false;



    /**
     * Returns the package that most recently resumed an activity, or "" if none is found. On API
     * 21 and below it instead returns the name of the first running process.
     */
    public final String getForegroundPackage() {
        String pkg = "";
        if (Build.VERSION.SDK_INT <= 21) {
            ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            return processes.get(0).processName;
        } else {
            UsageStatsManager usm = (UsageStatsManager) this.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            // Looks back 1,000 × 1,000 ms = 1,000,000 ms, about 16.7 minutes.
            UsageEvents usageEvents = usm.queryEvents(time - (1000 * 1000), time);
            if (usageEvents != null) {
                TreeMap<Long, String> allEvents = new TreeMap<>();
                while (usageEvents.hasNextEvent()) {
                    UsageEvents.Event event = new UsageEvents.Event();
                    usageEvents.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                        // Keyed by timestamp, so lastKey gives the latest resume; two events with
                        // the same time keep the later one read.
                        allEvents.put(event.getTimeStamp(), event.getPackageName());
                    }
                }
                if (!allEvents.isEmpty()) {
                    pkg = allEvents.get(allEvents.lastKey());
                }
            }
            return pkg;
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        overlayView = new UnlockView(this);


        Log.d("QQQ", "AppLock has been started11" );

        // Register Stop Service Receiver
        stopReceiver = new DispatchingReceiver(this, 11);
        // Only broadcasts with the "stop_service_free" action reach the stop receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("stop_service_free");

        // From API 33, dynamic receivers must state whether they are exported, which ContextCompat
        // passes on.
        if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.registerReceiver(this, stopReceiver, filter, ContextCompat.RECEIVER_EXPORTED);

        } else {
            registerReceiver(stopReceiver, filter);
        }

        final PackageChangeReceiver receiver = new PackageChangeReceiver();
        // The package receiver starts inactive and is given the window manager.
        receiver.active = false;
        receiver.windowManager = windowManager;
        packageReceiver = receiver;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");

        // Register Package Change Receiver
        if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.registerReceiver(this, packageReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        } else {
            registerReceiver(packageReceiver, intentFilter);
        }

        // Lets the overlay take focus so it can receive key events.
        overlayView.setFocusableInTouchMode(true);
        overlayView.requestFocus();

        overlayView.setOverlayClickListener(new MultiEventHandler(this, 2));

        // Underline and show the help text
        final TextView helpText = overlayView.helpText;
        helpText.setPaintFlags(helpText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        overlayView.helpText.setVisibility(View.VISIBLE);

        overlayView.setCancelListener(new CancelListener(this, 18));

        Intent notificationIntent = new Intent(this, SplashActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_IMMUTABLE exists only from API 23, so it is added only there.
        int mask = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mask |= PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 101, notificationIntent, mask);

        // Start this Service as a Foreground Service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Below API 26 no channel is made and startForeground is not called.
            final NotificationChannel channel = CompatUtils.createServiceChannel();
            CompatUtils.configureChannel(channel);

            final NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);

            final NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "app_lock_channel_01");
            notificationBuilder.setSmallIcon(R.drawable.icon_shield);
            notificationBuilder.setCategory(Notification.CATEGORY_SERVICE);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setContentTitle(getString(R.string.app_name));
            notificationBuilder.setContentText(getString(R.string.msg_lock_service));
            notificationBuilder.setContentIntent(pendingIntent);

            Notification notification = notificationBuilder.build();

            if (Build.VERSION.SDK_INT < 34) {
                // The same notification id is used on both branches; from API 34 a foreground
                // service type must also be passed.
                startForeground(12547896, notification);
            } else {
                startForeground(12547896, notification, android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            }

        }

        // Timer that checks the current foreground app
        lockTimer = new RelockTimer(this).start();

    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // These objects are all created in onCreate, which runs before onDestroy.
        lockTimer.cancel();
        unregisterReceiver(stopReceiver);
        unregisterReceiver(packageReceiver);
    }



    /**
     * Marks the overlay hidden, stops any fingerprint listening, then plays a 100 ms fade-out.
     * OverlayAnimationCallback runs when the fade ends.
     */
    public static void fadeOutOverlay(AppLockerService service) {
        service.overlayShown = false;
        service.overlayView.fingerprintHelper.cancelAuthentication();

        YoYo.with(Techniques.FadeOut)
                .duration(100)
                .onEnd(new OverlayAnimationCallback(service, 0))
                .playOn(service.overlayView);
    }
}
