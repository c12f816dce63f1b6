/*
 * A 20 ms countdown that restarts itself when it finishes, so onFinish repeatedly polls the
 * foreground app and decides whether to lock it. Each run reads the stored locked-package list and
 * the current foreground package into the service. If the user has left the recorded app, it
 * clears the record and fades out the overlay. A locked app not yet recorded is then recorded,
 * checked against the relock delay, and either sent to the validation activity or shown behind the
 * fade-in overlay. The service's currentPackage, foregroundPackage and overlayShown fields carry
 * state between runs and the animation callbacks.
 */
package app.locker.overlay;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.Log;

import app.locker.AppInfo;
import app.locker.AppSets;

import com.app.protector.locker.free.activities.OverlayValidationActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.app.protector.locker.free.services.AppLockerService;
import app.locker.DeviceInfo;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Iterator;

public final class RelockTimer extends CountDownTimer {
  public final AppLockerService service;

  public RelockTimer(AppLockerService service) {
    // The countdown lasts 20 ms, so onFinish runs about every 20 ms once the timer is restarted.
    super(20L, 20L);
    this.service = service;
  }

  @Override
  public final void onFinish() {
    Drawable iconForPackage;
    String retrieveCurrentApp;
    AppLockerService appLockerService = this.service;
    // The list is read again on every run, so changes to it take effect at the next check.
    ArrayList<String> lockedApps = new ArrayList<String>(AppSettingsStore
        .getInstance(appLockerService).getStringList("app_package_key"));
    // equals is called on this value below, so it must not be null.
    String foregroundNow = appLockerService.getForegroundPackage();
    appLockerService.currentPackage = foregroundNow;
    // Leaving the recorded foreground app, unless the new current package is the app's own, clears the
    // record and fades out an unlocked overlay.
    if (!foregroundNow.equals(appLockerService.foregroundPackage)
        && !appLockerService.currentPackage.equals(DeviceInfo.ownPackageName)) {
      appLockerService.foregroundPackage = "";
      if (appLockerService.overlayShown) {
        AppLockerService.fadeOutOverlay(appLockerService);
      }
    }
    // Locks only a package from the stored list that is not the app's own and is not already the recorded
    // foreground app. Recording it below stops the same app being handled again on every tick.
    if (!lockedApps.isEmpty() && lockedApps.contains(appLockerService.currentPackage)
        && !appLockerService.currentPackage.equals(DeviceInfo.ownPackageName)
        && !appLockerService.currentPackage.equals(appLockerService.foregroundPackage)) {
      appLockerService.foregroundPackage = appLockerService.currentPackage;
      // A relock option of -1 or 0 skips the delay check, and the overlay is shown.
      int currentRelockOption = AppSettingsStore.getInstance(appLockerService)
          .getInt("relock_option");
      boolean showOverlay = true;
      Long lastTime;
      // A relock delay in seconds only applies when a launch time was recorded
      if (currentRelockOption != -1 && currentRelockOption != 0
          && (lastTime = (Long) AppSettingsStore.getInstance(appLockerService)
              .loadLaunchTimes().get("AppLock")) != null) {
        // The stored launch time is compared in seconds. With option 60 and a launch time of 1000,
        // a current time of 1030 gives 30, which is below 60, so there is no overlay. At 1060 the
        // difference is 60 and the app is locked.
        long currentTimeInSec = System.currentTimeMillis() / 1000L;
        boolean shouldLock = currentTimeInSec - lastTime >= (long) currentRelockOption;
        Log.d("launchTimeInSec2", String.valueOf(lastTime));
        Log.d("currentTimeInSec2", String.valueOf(currentTimeInSec));
        Log.d("currentRelockOption2", String.valueOf(currentRelockOption));
        Log.d("currentTime-launchLime", String.valueOf(currentTimeInSec - lastTime));
        showOverlay = shouldLock;
      }
      if (showOverlay) {
        retrieveCurrentApp = appLockerService.currentPackage;
        // The settings package gets the validation activity instead of the overlay. The extra
        // holds the package name, not an icon.
        if (retrieveCurrentApp.equals(AppSets.settingsPackage)) {
          Intent intent =
              new Intent(appLockerService, OverlayValidationActivity.class);
          intent.putExtra("overlay_activity_icon", retrieveCurrentApp);
          intent.setFlags(1417740288);
          appLockerService.startActivity(intent);
        } else if (!appLockerService.overlayShown) {
          Log.i(appLockerService.logTag, "showOverlay called");
          try {
            // A view that is still attached is removed first, so the add at the start of the
            // fade-in works on a detached view.
            if (appLockerService.overlayView.isShown()) {
              appLockerService.windowManager.removeViewImmediate(appLockerService.overlayView);
            }
          } catch (Exception e) {
            Log.e("windowManager", "showOverlay removeViewImmediate exception: " + e.getMessage());
          }
          appLockerService.lockTimer.cancel();
          // Icon lookup prefers allApps entries, then the package manager. If both fail,
          // setAppIcon receives null.
          Iterator iterator = AppSets.allApps.iterator();
          while (true) {
            if (!iterator.hasNext()) {
              iconForPackage = null;
              break;
            }
            AppInfo appInfo = (AppInfo) iterator.next();
            if (appInfo.packageName.equals(appLockerService.currentPackage)) {
              iconForPackage = appInfo.icon;
              break;
            }
          }
          if (iconForPackage == null) {
            try {
              iconForPackage = appLockerService.getPackageManager()
                  .getApplicationIcon(appLockerService.currentPackage);
            } catch (Exception ignored) {
            }
          }
          appLockerService.overlayView.setAppIcon(iconForPackage);
          appLockerService.overlayView.refreshState();
          // Fades in over 200 ms. At the start the view is added (kind 1), and at the end
          // ShowOverlayCallback sets overlayShown and starts the fingerprint prompt.
          YoYo.with(Techniques.FadeIn)
              .onStart(new OverlayAnimationCallback(appLockerService, 1))
              .duration(200L)
              .onEnd(new ShowOverlayCallback(appLockerService))
              .playOn(appLockerService.overlayView);
          System.currentTimeMillis();
        }
      }
    }
    // Restarting here makes the check repeat. Without it, the timer would check only once.
    cancel();
    start();
  }

  @Override
  public final void onTick(long l) {}
}
