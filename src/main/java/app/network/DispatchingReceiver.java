/*
 * One BroadcastReceiver class serves many unrelated owners: the kind fixed at construction picks
 * the branch of onReceive and the type that target is cast to. A target that does not match its
 * kind fails with ClassCastException on the first broadcast. Some branches just forward to a
 * method on the target. Others filter on the intent action and update the target's state, classify
 * the active network into a code, or fan the intent out to other registered receivers.
 */
package app.network;

import androidx.recyclerview.widget.RecyclerView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.ui.LockedAppsFragment;
import app.ui.SystemAppsFragment;
import app.ui.UserAppsFragment;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.activities.FingerprintInitializationActivity;
import com.app.protector.locker.free.activities.MainActivity;
import com.app.protector.locker.free.services.AppLockerService;
import com.google.android.gms.internal.ads.Cx;
import com.google.android.gms.internal.ads.FG;
import com.google.android.gms.internal.ads.IH;
import com.google.android.gms.internal.ads.MH;
import com.google.android.gms.internal.ads.a6;
import com.google.android.gms.internal.ads.cv;
import com.google.android.gms.internal.ads.tc;
import com.google.android.gms.internal.ads.wu;
import com.google.android.gms.internal.ads.x5_2;
import com.google.android.gms.internal.measurement.a4_2;

import measurement.internal.AppLogger;
import measurement.internal.MeasurementFlags;
import measurement.internal.MeasurementService;
import measurement.internal.TaskScheduler;

import app.util.ActionRunnable;
import jobs.TaskWrapper;
import controls.ChipGroupController;
import tracking.IntentHandler;
import tracking.NetworkStateTracker;
import scheduling.PeriodicTask;
import logging.Logger;
import screen.ScreenStateHolder;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

public final class DispatchingReceiver extends BroadcastReceiver {
    /**
     * Owner that broadcasts are routed to; its runtime type must match kind.
     */
    public final Object target;
    /**
     * Chooses the onReceive branch; it never changes after construction.
     */
    public final int kind;

    // kind 0 = ConnectivityMonitor
    // kind 1 = x5_2
    // kind 2 = a6
    // kind 3 = cv
    // kind 4 = tc
    // kind 5 = IntentHandler
    // kind 6 = NetworkStateTracker
    // kind 7 = PeriodicTask
    // kind 8 = MeasurementService
    // kind 9 = FingerprintInitializationActivity
    // kind 10 = MainActivity
    // kind 11 = AppLockerService
    // kind 12 = ChipGroupController
    // any other kind = ScreenStateHolder

    public DispatchingReceiver(MeasurementService target) {
        // Kind 8 is fixed here, so callers with a MeasurementService need not pass it.
        this.kind = 8;
        this.target = target;
    }

    /**
     * Nothing checks that obj fits kind; the cast in onReceive is the only check.
     */
    public DispatchingReceiver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            // The intent is ignored, and the recheck is queued on the monitor's serial executor,
            // so onReceive returns at once and the reading is ordered after any pending register
            // or unregister task.
            case 0: {
                ConnectivityMonitor connectivityMonitor = (ConnectivityMonitor) this.target;
                final ConnectivityTask task = new ConnectivityTask(connectivityMonitor, 2);
                ConnectivityMonitor.executor.execute(task);
                break;
            }
            case 1: {
                ((x5_2) this.target).c();
                break;
            }
            case 2: {
                ((a6) this.target).c(3);
                break;
            }
            case 3: {
                // Resolve the active network to a network type code.
                int networkType;
                // getSystemService can return null; then every branch inside the block is skipped
                // and the code becomes 0.
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // Each branch sets networkType and leaves this labeled block, so the assignment at
                // its end runs only when no connectivity manager was found.
                resolve: {
                    if (connectivityManager != null) {
                        NetworkInfo networkInfo;
                        try {
                            networkInfo = connectivityManager.getActiveNetworkInfo();
                        } catch (SecurityException unused) {
                            // A SecurityException gives the same code, 0, as a missing manager.
                            networkType = 0;
                            break resolve;
                        }
                        if (networkInfo == null || !networkInfo.isConnected()) {
                            // No active network, or one that is not connected, gives 1.
                            networkType = 1;
                            break resolve;
                        }
                        int type = networkInfo.getType();
                        // Type 1 is ConnectivityManager.TYPE_WIFI, giving 2; type 6 (TYPE_WIMAX)
                        // gives 5 and type 9 (TYPE_ETHERNET) gives 7.
                        if (type == 1) {
                            networkType = 2;
                            break resolve;
                        }
                        if (type == 6) {
                            networkType = 5;
                            break resolve;
                        }
                        if (type == 9) {
                            networkType = 7;
                            break resolve;
                        }
                        // Only the mobile types 0, 4 and 5 go on to the subtype check; any other
                        // type gives 8.
                        if (type != 0 && type != 4 && type != 5) {
                            networkType = 8;
                            break resolve;
                        }
                        // The mobile subtype sets the code; for example, subtype 13
                        // (NETWORK_TYPE_LTE) gives 5, the same code as type 6, and unlisted
                        // subtypes such as 0, 16 or 19 give 6.
                        switch (networkInfo.getSubtype()) {
                            case 1:
                            case 2: {
                                networkType = 3;
                                break resolve;
                            }
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 14:
                            case 15:
                            case 17: {
                                networkType = 4;
                                break resolve;
                            }
                            case 13: {
                                networkType = 5;
                                break resolve;
                            }
                            case 18: {
                                networkType = 2;
                                break resolve;
                            }
                            case 20: {
                                // Subtype 20 gives 9 only while Cx.a is at least 29; otherwise it
                                // gives 0, the same code as a missing manager.
                                networkType = Cx.a >= 29 ? 9 : 0;
                                break resolve;
                            }
                            default: {
                                networkType = 6;
                                break resolve;
                            }
                        }
                    }
                    // Reached only when connectivityManager was null.
                    networkType = 0;
                }
                cv networkTarget = (cv) this.target;
                // With Cx.a at least 31, code 5 is not passed to cv.g straight away; instead a wu
                // callback built on the target is registered and then removed.
                if (Cx.a >= 31 && networkType == 5) {
                    TelephonyManager telephonyManager;
                    try {
                        telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    } catch (RuntimeException runtimeException) {
                        // If the telephony service lookup throws, code 5 is passed as is and the
                        // switch is left.
                        cv.g(networkTarget, 5);
                        break;
                    }
                    Objects.requireNonNull(telephonyManager);
                    try {
                        wu displayInfoCallback = new wu(networkTarget);
                        // Registration uses the context's main executor and is undone in the same
                        // call, so on success cv.g is not called from this branch.
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), displayInfoCallback);
                        telephonyManager.unregisterTelephonyCallback(displayInfoCallback);
                    } catch (RuntimeException runtimeException) {
                        // Any failure while registering or removing the callback falls back to
                        // passing 5.
                        cv.g(networkTarget, 5);
                    }
                } else {
                    cv.g(networkTarget, networkType);
                }
                break;
            }
            case 4: {
                // The replay of a sticky broadcast that arrives at registration is skipped, so
                // only broadcasts sent after that reach the target.
                if (!isInitialStickyBroadcast()) {
                    tc adsTarget = (tc) this.target;
                    adsTarget.j(IH.c(context, intent, (FG) adsTarget.B, (MH) adsTarget.A));
                }
                break;
            }
            case 5: {
                // Null intents are dropped; IntentHandler only sees non-null ones.
                if (intent != null) {
                    ((IntentHandler) this.target).handleIntent(intent);
                }
                break;
            }
            case 6: {
                if (intent != null) {
                    // Only the connectivity-change action counts; the new state is read from the
                    // tracker itself, not from the intent's extras.
                    if (intent.getAction() != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                        Logger.get().debug(NetworkStateTracker.TAG, "Network broadcast received");
                        NetworkStateTracker networkStateTracker = (NetworkStateTracker) this.target;
                        networkStateTracker.setState(networkStateTracker.readState());
                    }
                }
                break;
            }
            case 7: {
                ((PeriodicTask) this.target).onBroadcast();
                break;
            }
            case 8: {
                MeasurementService measurementService = (MeasurementService) this.target;
                // A null intent, a null action or an unknown action only logs a warning; nothing
                // is scheduled.
                if (intent == null) {
                    AppLogger logger = measurementService.logger;
                    // ensureInitialized is called on each component before its first use in every
                    // branch.
                    MeasurementService.ensureInitialized(logger);
                    logger.warn.log("App receiver called with null intent");
                } else {
                    String action = intent.getAction();
                    if (action == null) {
                        AppLogger logger = measurementService.logger;
                        MeasurementService.ensureInitialized(logger);
                        logger.warn.log("App receiver called with null action");
                    } else if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                        a4_2.a();
                        // With the trigger-notification flag off, the broadcast is dropped without
                        // any log.
                        if (!measurementService.config.isEnabled(null, MeasurementFlags.TRIGGER_NOTIFICATIONS)) {
                            return;
                        }
                        AppLogger logger = measurementService.logger;
                        MeasurementService.ensureInitialized(logger);
                        logger.verbose.log("App receiver notified triggers are available");
                        TaskScheduler taskScheduler = measurementService.scheduler;
                        MeasurementService.ensureInitialized(taskScheduler);
                        // The work is not done in the receiver: a TaskWrapper pointing back at the
                        // service is queued on the scheduler.
                        TaskWrapper taskWrapper = new TaskWrapper(22);
                        taskWrapper.target = measurementService;
                        taskScheduler.enqueue(taskWrapper);
                    } else {
                        AppLogger logger = measurementService.logger;
                        MeasurementService.ensureInitialized(logger);
                        logger.warn.log("App receiver called with unknown action");
                    }
                }
                break;
            }
            case 9: {
                Log.d("ZXZXZ", "onReceive CancellationFingerPrintReceiver");
                String action = intent.getAction();
                // Only this action closes the activity; other actions are ignored apart from the
                // log line above.
                if (action != null && action.equals("finish_finger_print_activity")) {
                    FingerprintInitializationActivity fingerprintInitializationActivity = (FingerprintInitializationActivity) this.target;
                    fingerprintInitializationActivity.finish();
                    // overridePendingTransition is called right after finish so that the given
                    // animations apply to the closing transition.
                    fingerprintInitializationActivity.overridePendingTransition(R.anim.primary_activity_left_in, R.anim.primary_activity_left_out);
                    Log.d("ZXZXZ", "FingerprintInitializatorActivity finished");
                }
                break;
            }
            case 10: {
                String action = intent.getAction();
                if (action != null) {
                    // Each update action refreshes just one fragment; a fragment that is still
                    // null is skipped.
                    if (action.equals("update_locked_apps_fragment")) {
                        LockedAppsFragment mLockedAppsFragment = ((MainActivity) this.target).lockedAppsFragment;
                        if (mLockedAppsFragment != null) {
                            mLockedAppsFragment.refreshApps();
                            if (mLockedAppsFragment.visibleApps != null && mLockedAppsFragment.emptyView != null) {
                                // 0 and 8 are View.VISIBLE and View.GONE: with no visible apps the
                                // empty view is shown, and with one or more it is removed from
                                // layout.
                                mLockedAppsFragment.emptyView.setVisibility(mLockedAppsFragment.visibleApps.isEmpty() ? 0 : 8);
                            }
                            RecyclerView.Adapter mAppsAdapter = mLockedAppsFragment.adapter;
                            if (mAppsAdapter != null) {
                                // After the refresh, the whole list is redrawn from the new data.
                                mAppsAdapter.notifyDataSetChanged();
                            }
                        }
                    } else if (action.equals("update_user_apps_fragment")) {
                        UserAppsFragment mUserAppsFragment = ((MainActivity) this.target).userAppsFragment;
                        if (mUserAppsFragment != null) {
                            mUserAppsFragment.refreshApps();
                        }
                    } else if (action.equals("update_system_apps_fragment")) {
                        SystemAppsFragment mSystemAppsFragment = ((MainActivity) this.target).systemAppsFragment;
                        if (mSystemAppsFragment != null) {
                            mSystemAppsFragment.refreshApps();
                        }
                    } else if (action.equals("update_apps_in_all_fragment")) {
                        final MainActivity mainActivity = (MainActivity) this.target;
                        // Only the system-apps fragment is checked before the work is posted to
                        // the UI thread as ActionRunnable kind 12 on this receiver.
                        if (mainActivity.systemAppsFragment != null) {
                            mainActivity.runOnUiThread(new ActionRunnable(this, 12));
                        }
                    }
                }
                break;
            }
            case 11: {
                String action = intent.getAction();
                if (action != null && action.equals("stop_service_free")) {
                    AppLockerService appLockerService = (AppLockerService) this.target;
                    // The lock timer is cancelled before the service stops itself.
                    appLockerService.lockTimer.cancel();
                    appLockerService.stopSelf();
                    Log.d("QQQ", "AppLock has been stoopped");
                }
                break;
            }
            case 12: {
                // Both matching and dispatch run while holding the controller's lock, so the
                // receiver map cannot change between the two steps.
                synchronized (((ChipGroupController) this.target)) {
                    ArrayList receivers = new ArrayList();
                    // receiverFilters maps each receiver to its IntentFilter; as a WeakHashMap it
                    // drops receivers that are no longer referenced elsewhere.
                    for (Map.Entry entry : (Set<Map.Entry>) ((WeakHashMap) ((ChipGroupController) this.target).receiverFilters).entrySet()) {
                        if (((IntentFilter) entry.getValue()).hasAction(intent.getAction())) {
                            // Matches are copied to a list first, so a receiver that changes the
                            // map from inside its own onReceive does not disturb this iteration.
                            receivers.add((BroadcastReceiver) entry.getKey());
                        }
                    }
                    int size = receivers.size();
                    for (int i = 0; i < size; ++i) {
                        BroadcastReceiver receiver = (BroadcastReceiver) receivers.get(i);
                        // Each matching receiver gets the same context and intent; a receiver
                        // whose filter lists the action once is called once.
                        receiver.onReceive(context, intent);
                    }
                }
                break;
            }
            default: {
                // USER_PRESENT sets userPresent to true and SCREEN_OFF sets it to false; any other
                // action, including screen-on, leaves it unchanged.
                if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                    ((ScreenStateHolder) this.target).userPresent = true;
                } else if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
                    ((ScreenStateHolder) this.target).userPresent = false;
                }
            }
        }
    }
}
