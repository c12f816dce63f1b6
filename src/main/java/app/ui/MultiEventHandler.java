/*
 * Groups unrelated callbacks in one class. Each method casts the single target field to the type
 * it needs, so a caller may use only the methods that match the constructor it chose. The Activity
 * constructor wraps the activity in the P_2 that showAd, loadBanner and loadInterstitial cast to.
 * The (Object, int) constructor stores any target with the given kind, and only onSelectionChanged
 * reads kind. The no-argument constructor stores an empty ConcurrentHashMap. The ad methods act
 * only while AdsState.enabled is true, and onOverlayClicked needs an AppLockerService target.
 */
package app.ui;

import A2.l_2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import R2.q_2;

import app.locker.ui.OnSelectionChangedListener;

import ads.AdsState;
import ads.BannerAdListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.app.protector.locker.free.services.AppLockerService;
import com.google.android.gms.internal.ads.Pv;
import com.google.android.gms.internal.ads.U7;
import com.google.android.gms.internal.ads.X7;
import com.google.android.gms.internal.ads.jv;
import com.google.android.gms.internal.ads.va;

import e3.P_2;


import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.listeners.OverlayClickListener;

import q2.f_2;
import q2.h_2;

import w2.r_2;

import w3.g_2;

public final class MultiEventHandler implements OnSelectionChangedListener, OverlayClickListener, t3.a_2, jv, g_2 {
    /**
     * Chooses the onSelectionChanged branch: 0 for a LockedAppsFragment target, any other value
     * for a SystemAppsFragment target. The other two constructors fix it at 7 or 11.
     */
    public final int kind;
    public final Object target;

    public void showAd() {
        if (AdsState.enabled.get()) {
            ((P_2) target).C();
        }
    }

    /**
     * Passes the milliseconds elapsed since j, when j came from System.currentTimeMillis. For
     * example, a j taken 250 ms earlier gives 250.
     */
    @Override
    public void b(int i, long j) {
        ((v2.d_2) target).A.e(i, System.currentTimeMillis() - j);
    }

    /**
     * Adds a banner to frameLayout while ads are enabled; otherwise it hides the frame with
     * visibility 8, which is View.GONE.
     */
    public void loadBanner(FrameLayout frameLayout) {
        if (AdsState.enabled.get()) {
            Activity activity = (Activity) ((P_2) target).t;
            String string = activity.getString(2131755054);
            h_2 adView = new f_2(activity.getApplicationContext());
            // The frame found at that id gets the fixed size q2.e_2.j. Any other frame gets a size
            // computed from the screen.
            if (frameLayout == activity.findViewById(2131296329)) {
                adView.setAdSize(q2.e_2.j);
            } else {
                Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                defaultDisplay.getMetrics(displayMetrics);
                // Screen width in dp, truncated: 1080 px at density 3.0 gives 360.
                int i = (int) (displayMetrics.widthPixels / displayMetrics.density);
                Context applicationContext = activity.getApplicationContext();
                q2.e_2 defaultSize = q2.e_2.i;
                c3.e_2 clientUtil = A2.f_2.b;
                Resources resources;
                DisplayMetrics screenMetrics;
                int heightDp;
                // Screen height in dp is read from the application context's resources. If the
                // context, resources, metrics or configuration is missing, heightDp becomes -1 and
                // the fixed size q2.e_2.l is used.
                if (applicationContext != null && (resources = (applicationContext.getApplicationContext() != null
                        ? applicationContext.getApplicationContext() : applicationContext).getResources()) != null
                        && (screenMetrics = resources.getDisplayMetrics()) != null
                        && resources.getConfiguration() != null) {
                    heightDp = Math.round(screenMetrics.heightPixels / screenMetrics.density);
                } else {
                    heightDp = -1;
                }
                q2.e_2 adSize;
                if (heightDp == -1) {
                    adSize = q2.e_2.l;
                } else {
                    // Banner height scales with the width, kept between 50dp and the smaller of 90dp and 15% of the screen height
                    int min = Math.min(90, Math.round(heightDp * 0.15F));
                    float scale;
                    float baseHeight;
                    int height;
                    // Width bands set the height. Above 655dp it scales 90 by width/728; 633–655
                    // gives a fixed 81; 527–632 scales 60 by width/468; 433–526 gives a fixed 68;
                    // anything narrower scales 50 by width/320.
                    if (i > 655) {
                        scale = i / 728.0F;
                        baseHeight = 90.0F;
                        height = Math.round(scale * baseHeight);
                    } else if (i > 632) {
                        height = 81;
                    } else if (i > 526) {
                        scale = i / 468.0F;
                        baseHeight = 60.0F;
                        height = Math.round(scale * baseHeight);
                    } else if (i > 432) {
                        height = 68;
                    } else {
                        scale = i / 320.0F;
                        baseHeight = 50.0F;
                        height = Math.round(scale * baseHeight);
                    }
                    // Example: a 360x640 dp screen has cap min(90, 96) = 90 and height round(1.125
                    // × 50) = 56, giving 56. An 800dp width gives 99, which is capped to 90. The
                    // floor of 50 is applied last, so a 300dp-tall screen with cap 45 still gets
                    // 50.
                    int max = Math.max(Math.min(height, min), 50);
                    adSize = new q2.e_2(i, max);
                }
                adSize.d = true;
                adView.setAdSize(adSize);
            }
            adView.setAdUnitId(string);
            frameLayout.addView(adView);
            LockedAppsRefreshListener requestBuilder = new LockedAppsRefreshListener(14);
            adView.a(new q2.d_2(requestBuilder));
            adView.setAdListener(new BannerAdListener(frameLayout));
        } else {
            frameLayout.setVisibility(8);
        }
    }

    /**
     * With no interstitial stored in holder.u, nothing happens. Otherwise a callback built from
     * holder is registered on the interstitial, and then holder's activity is passed to it.
     */
    public void loadInterstitial() {
        if (AdsState.enabled.get()) {
            P_2 holder = (P_2) target;
            B2.a_2 interstitialAd = (B2.a_2) holder.u;
            if (interstitialAd != null) {
                if (interstitialAd != null) {
                    com.google.ads.mediation.d_2 callback = new com.google.ads.mediation.d_2(holder, 2);
                    va adImpl = (va) interstitialAd;
                    adImpl.getClass();
                    // A RemoteException while registering the callback is logged and not rethrown,
                    // so the call on the interstitial after this block still runs.
                    try {
                        w2.J_2 client = adImpl.c;
                        if (client != null) {
                            client.Z1(new w2.s_2(callback));
                        }
                    } catch (RemoteException e) {
                        l_2.i("#007 Could not call remote method.", e);
                    }
                    ((B2.a_2) holder.u).b((Activity) holder.t);
                    return;
                }
                holder.C();
            }
        }
    }

    public void refresh() {
        loadInterstitial();
    }

    /**
     * Like b, passes the milliseconds elapsed since j, here together with str and two null
     * arguments.
     */
    @Override
    public void e(int i, long j, String str) {
        ((v2.d_2) target).A.g(i, System.currentTimeMillis() - j, null, null, str);
    }

    /**
     * A non-empty pv.b is stored in overlay.u unless the flag X7.Ba reads true. Then pv.a picks
     * the reaction: 8152 fires onLMDOverlayOpened, 8153 onLMDOverlayClicked and 8155
     * onLMDOverlayClose. 8157 clears u, v and t without firing anything. 8160, 8161 or 8162 fires
     * onLMDOverlayFailedToOpen, and any other code is ignored.
     */
    public void onOverlayEvent(Pv pv) {
        q_2 overlay = (q_2) target;
        overlay.getClass();
        String str = pv.b;
        if (!TextUtils.isEmpty(str)) {
            U7 flag = X7.Ba;
            if (!((Boolean) r_2.d.c.a(flag)).booleanValue()) {
                overlay.u = str;
            }
        }
        int i = pv.a;
        if (i != 8152) {
            if (i != 8153) {
                if (i != 8155) {
                    if (i != 8157) {
                        if (i != 8160 && i != 8161 && i != 8162) {
                            return;
                        }
                        // The code is sent as a string under "error"; for example, 8161 becomes
                        // "8161".
                        HashMap hashMap = new HashMap();
                        hashMap.put("error", String.valueOf(i));
                        overlay.e("onLMDOverlayFailedToOpen", hashMap);
                        return;
                    }
                    overlay.u = null;
                    overlay.v = null;
                    overlay.t = false;
                    return;
                }
                overlay.e("onLMDOverlayClose", new HashMap());
                return;
            }
            overlay.e("onLMDOverlayClicked", new HashMap());
            return;
        }
        overlay.e("onLMDOverlayOpened", new HashMap());
    }

    /**
     * Records the click time only when relock_option is set to something other than -1 or 0, then
     * fades out the overlay in every case.
     */
    @Override
    public void onOverlayClicked() {
        Log.d("APPS_pac11", "pckg: matched");
        AppLockerService appLockerService = (AppLockerService) this.target;
        int relockOption = AppSettingsStore.getInstance(appLockerService).getInt("relock_option");
        if (relockOption != -1 && relockOption != 0) {
            AppSettingsStore settingsStore = AppSettingsStore.getInstance(appLockerService);
            // Whole seconds, truncated by integer division: 5,999 ms gives 5.
            long launchTimeSec = System.currentTimeMillis() / 1000;
            Gson serializer = new GsonBuilder().create();
            // Only the "AppLock" entry of the map from loadLaunchTimes is added or overwritten.
            // The whole map is then saved back as JSON under "app_launch_time", so the other
            // entries are kept.
            HashMap launchTimes = settingsStore.loadLaunchTimes();
            launchTimes.put("AppLock", launchTimeSec);
            settingsStore.putString("app_launch_time", serializer.toJson(launchTimes));
        }
        Log.d("launchTimeInSec1", String.valueOf(System.currentTimeMillis() / 1000));
        AppLockerService.fadeOutOverlay(appLockerService);
    }

    /**
     * Kind 0 broadcasts updates for the user and system app lists; any other kind broadcasts one
     * for the locked list. The target must be a LockedAppsFragment for kind 0 and a
     * SystemAppsFragment otherwise, or the cast throws ClassCastException.
     */
    @Override
    public void onSelectionChanged() {
        switch (this.kind) {
            case 0:
                Intent intent = new Intent("update_user_apps_fragment");
                Intent intent2 = new Intent("update_system_apps_fragment");
                LockedAppsFragment lockedAppsFragment = (LockedAppsFragment) this.target;
                lockedAppsFragment.host.sendBroadcast(intent);
                lockedAppsFragment.host.sendBroadcast(intent2);
                return;
            default:
                Intent intent3 = new Intent("update_locked_apps_fragment");
                ((SystemAppsFragment) this.target).host.sendBroadcast(intent3);
                return;
        }
    }

    /**
     * Kind 7 takes the non-zero branch if onSelectionChanged is ever called, but the P_2 target
     * would fail that branch's cast.
     */
    public MultiEventHandler(Activity activity) {
        this.kind = 7;
        this.target = new P_2(activity);
    }

    public MultiEventHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public MultiEventHandler() {
        this.kind = 11;
        this.target = new ConcurrentHashMap();
        new AtomicInteger(0);
    }
}
