/*
 * The saved dots are loaded again from AppSettingsStore on each completed pattern, so a change
 * saved elsewhere is used at once. A match sets the view to its correct state and notifies the
 * owner's overlay click listener, then cancels fingerprint authentication and stops the photo
 * capture. A miss shows an error hint, shakes the view and calls UnlockView.takePhotoIfEnabled.
 */
package app.listeners;

import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.locker.AppUtils;

import java.util.List;

// checks the drawn pattern on the lock screen against the saved one
public final class MainPatternListener implements PatternLockViewListener {
    public final UnlockView owner;

    public MainPatternListener(final UnlockView owner) {
        this.owner = owner;
    }

    @Override
    public final void onCleared() {
        // Starting or clearing a pattern restores the same hint, replacing an earlier error hint.
        this.owner.hintText.setText(2131755111);
    }

    @Override
    public final void onComplete(final List pattern) {
        final UnlockView owner = this.owner;
        owner.savedPattern = AppSettingsStore.getInstance(owner.context).loadPatternDots();
        // A pattern of fewer than two dots, or an empty saved pattern, is ignored without any
        // feedback.
        if (pattern.size() > 1 && !owner.savedPattern.isEmpty()) {
            if (AppUtils.samePattern(owner.savedPattern, pattern)) {
                owner.patternView.setViewMode(0);
                // Success handling is handed to the owner's overlay click listener before the
                // fingerprint prompt and capture are stopped.
                owner.overlayClickListener.onOverlayClicked();
                owner.fingerprintHelper.cancelAuthentication();
                owner.photoCapture.stop();
            } else {
                owner.hintText.setText(2131755290);
                owner.patternView.setViewMode(2);
                YoYo.with(Techniques.Shake).duration(600L).playOn(owner.patternView);
                UnlockView.takePhotoIfEnabled(owner);
            }
        }
    }

    @Override
    public final void onProgress(final List list) {
    }

    @Override
    public final void onStarted() {
        this.owner.hintText.setText(2131755111);
    }
}
