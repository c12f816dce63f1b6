/*
 * Restores the fingerprint icon's gray tint when a YoYo animation ends. This undoes the red tint
 * that the fingerprint callback sets just before it starts a feedback animation.
 */
package app.listeners;

import android.animation.Animator;

import com.daimajia.androidanimations.library.YoYo;

import com.app.protector.locker.free.R;

import androidx.core.content.ContextCompat;

public final class ColorResetCallback implements YoYo.AnimatorCallback {
    public final int variant;
    public final FingerprintAuthCallback owner;

    public ColorResetCallback(FingerprintAuthCallback owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void call(Animator animator) {
        // Both variants do the same thing. Variant 1 comes from the Swing animation after a failed
        // match, and variant 0 comes from the Flash animation after a help message.
        switch (variant) {
            case 0:
                UnlockView unlockView = owner.unlockView;
                unlockView.fingerprintIcon.setColorFilter(ContextCompat.getColor(unlockView.context, R.color.primary_color_gray));
                break;
            default:
                unlockView = owner.unlockView;
                unlockView.fingerprintIcon.setColorFilter(ContextCompat.getColor(unlockView.context, R.color.primary_color_gray));
                break;
        }
    }
}
