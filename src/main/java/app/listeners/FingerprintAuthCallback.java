/*
 * Turns fingerprint authentication events from the unlock view into visual feedback and the unlock
 * outcome. Errors dim the icon and tint it in the primary color. Failures and help messages tint
 * it red and play an animation whose end callback restores gray, and a failed match can also take
 * a photo. Success tints the icon green, signals the overlay listener to unlock, then cancels
 * scanning and releases the camera.
 */
package app.listeners;

import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import com.app.protector.locker.free.R;

import androidx.core.content.ContextCompat;

public final class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {
    public final UnlockView unlockView;

    public FingerprintAuthCallback(UnlockView view) {
        unlockView = view;
    }

    @Override
    public final void onAuthenticationError(int errMsgId, CharSequence errString) {
        Log.d("111onAuthError", "code: " + errMsgId + ", message: " + errString.toString());
        unlockView.fingerprintIcon.setColorFilter(ContextCompat.getColor(unlockView.context, R.color.colorPrimary));
        // An alpha of 0.7 leaves the icon dimmed until startFingerprint sets it back to 1.
        unlockView.fingerprintIcon.setAlpha(0.7f);
    }

    @Override
    public final void onAuthenticationFailed() {
        Log.d("111onAuthFailed", "failed");
        unlockView.fingerprintIcon.setColorFilter(ContextCompat.getColor(unlockView.context, R.color.prim_red));
        YoYo.with(Techniques.Swing).onEnd(new ColorResetCallback(this, 1)).duration(400L).playOn(unlockView.fingerprintIcon);
        // A photo is taken on failed matches but not on help messages, and only when the
        // take_photo setting is on.
        UnlockView.takePhotoIfEnabled(unlockView);
    }

    @Override
    public final void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        Log.d("111onAuthHelp", "code: " + helpMsgId + ", message: " + helpString.toString());
        unlockView.fingerprintIcon.setColorFilter(ContextCompat.getColor(unlockView.context, R.color.prim_red));
        YoYo.with(Techniques.Flash).onEnd(new ColorResetCallback(this, 0)).duration(400L).playOn(unlockView.fingerprintIcon);
    }

    @Override
    public final void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        Log.d("111onAuthSucceeded", "code: " + result.toString());
        unlockView.fingerprintIcon.setColorFilter(ContextCompat.getColor(unlockView.context, R.color.accent_green));
        // The unlock is signalled first, then scanning stops and the camera is released.
        // overlayClickListener is dereferenced without a check, so it must be set before any
        // successful scan.
        unlockView.overlayClickListener.onOverlayClicked();
        unlockView.fingerprintHelper.cancelAuthentication();
        unlockView.photoCapture.release();
    }
}
