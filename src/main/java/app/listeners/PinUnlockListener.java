/*
 * Drives the PIN pad on the unlock view by mirroring typed digits into the PIN text and, on
 * completion, comparing the entry with the PIN stored under pin_code_key. A match unlocks through
 * the overlay listener and stops fingerprint scanning and the camera. A mismatch shows the
 * incorrect-PIN hint, resets the pad, shakes it, and may take a photo.
 */
package app.listeners;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import pinlock.PinInputListener;

public final class PinUnlockListener implements PinInputListener {
    public final UnlockView unlockView;

    public PinUnlockListener(UnlockView unlockView) {
        this.unlockView = unlockView;
    }

    @Override
    public final void onComplete(String inputPin) {
        unlockView.pinText.setText(inputPin);
        String storedPin = AppSettingsStore.getInstance(unlockView.context).getString("pin_code_key");
        // This is plain string equality, so "1234" typed against a stored "1234" unlocks, while
        // "1235" goes to the failure branch.
        if (storedPin.equals(inputPin)) {
            unlockView.overlayClickListener.onOverlayClicked();
            unlockView.fingerprintHelper.cancelAuthentication();
            unlockView.photoCapture.release();
        } else {
            unlockView.hintText.setText(R.string.incorrect_pin);
            unlockView.pinView.f0();
            unlockView.pinText.setText("");
            YoYo.with(Techniques.Shake).duration(600L).playOn(unlockView.pinView);
            UnlockView.takePhotoIfEnabled(unlockView);
        }
    }

    @Override
    public final void onPinChange(int pinLength, String pin) {
        unlockView.pinText.setText(pin);
        // Each digit change also replaces any incorrect-PIN message with the normal prompt.
        unlockView.hintText.setText(R.string.enter_the_pin);
    }

    @Override
    public final void onEmpty() {
        unlockView.pinText.setText("");
    }
}
