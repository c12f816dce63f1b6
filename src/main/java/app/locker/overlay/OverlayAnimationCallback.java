/*
 * An animation callback that adds or removes the locker service's overlay view in the window
 * manager. kind chooses the action: 0 removes the view immediately and any other value adds it
 * with overlay layout params. Errors from the window manager are logged and then dropped, so the
 * animation goes on.
 */
package app.locker.overlay;

import android.animation.Animator;
import android.util.Log;

import app.locker.AppUtils;

import com.app.protector.locker.free.services.AppLockerService;
import com.daimajia.androidanimations.library.YoYo;

public final class OverlayAnimationCallback implements YoYo.AnimatorCallback {
  public final int kind;
  public final AppLockerService service;

  public OverlayAnimationCallback(AppLockerService service, int kind) {
    this.kind = kind;
    this.service = service;
  }

  @Override
  public final void call(Animator animator) {
    AppLockerService appLockerService = this.service;
    switch (this.kind) {
      case 0:
        appLockerService.getClass();
        try {
          appLockerService.windowManager.removeViewImmediate(appLockerService.overlayView);
          return;
        } catch (Exception e) {
          Log.e("windowManager", "hideOverlay exception: " + e.getMessage());
          return;
        }
      // Any non-zero kind adds the view, including the 1 that RelockTimer passes at the start of
      // the fade-in.
      default:
        appLockerService.getClass();
        try {
          appLockerService.windowManager.addView(
              appLockerService.overlayView, AppUtils.createOverlayParams());
          return;
        } catch (Exception e) {
          Log.e("windowManager", "showOverlay addView exception: " + e.getMessage());
          return;
        }
    }
  }
}
