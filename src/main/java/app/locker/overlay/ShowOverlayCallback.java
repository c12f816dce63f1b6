package app.locker.overlay;

import android.animation.Animator;
import android.util.Log;

import app.locker.AppUtils;

import com.app.protector.locker.free.services.AppLockerService;
import app.locker.DeviceInfo;
import com.daimajia.androidanimations.library.YoYo;

public final class ShowOverlayCallback implements YoYo.AnimatorCallback {
  public final boolean skipFingerprint;
  public final AppLockerService service;

  public ShowOverlayCallback(AppLockerService service) {
    this.service = service;
    this.skipFingerprint = false;
  }

  @Override
  public final void call(Animator animator) {
    AppLockerService appLockerService = this.service;
    // Marks the overlay as shown and records the package now in front as the current one.
    appLockerService.overlayShown = true;
    String currentPackage = appLockerService.getForegroundPackage();
    appLockerService.currentPackage = currentPackage;
    // The app's own package as current package does not replace the foreground package.
    if (!currentPackage.equals(DeviceInfo.ownPackageName)) {
      appLockerService.foregroundPackage = appLockerService.currentPackage;
    }
    // skipFingerprint is always false here, so startFingerprint(true) always runs.
    if (!this.skipFingerprint) {
      appLockerService.overlayView.startFingerprint(true);
    }
    try {
      // The view is added only when it is not already shown, which avoids a second addView of an
      // attached view. Errors are only logged.
      if (!appLockerService.overlayView.isShown()) {
        appLockerService.windowManager.addView(
            appLockerService.overlayView, AppUtils.createOverlayParams());
      }
    } catch (Exception e) {
      Log.e("windowManager", "showOverlay addView second time exception: " + e.getMessage());
    }
  }
}
