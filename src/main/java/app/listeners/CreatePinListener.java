/*
 * Runs the two-entry PIN setup on the same creation screen, echoing the typed PIN into messageView
 * as it changes. The first complete PIN is kept in activity.pinCode, and the keypad is reset for
 * the confirmation entry. A matching second entry saves pin as the unlock mode. A mismatch clears
 * the keypad and shakes it while keeping the first PIN, so only the confirmation has to be
 * retyped.
 */
package app.listeners;

import pinlock.PinInputListener;

import com.app.protector.locker.free.activities.CreateNewPatternActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class CreatePinListener implements PinInputListener {
    public final CreateNewPatternActivity activity;

    public CreatePinListener(final CreateNewPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPinChange(final int pinLength, final String pin) {
        this.activity.messageView.setText(pin);
    }

    @Override
    public final void onEmpty() {
        this.activity.messageView.setText("");
    }

    @Override
    public final void onComplete(final String pinCode) {
        final CreateNewPatternActivity activity = this.activity;
        activity.messageView.setText(pinCode);
        if (activity.pinCode.isEmpty()) {
            // The PIN is read back from messageView, which was set to the completed PIN just
            // above, so both hold the same string.
            activity.pinCode = activity.messageView.getText().toString();
            activity.titleView.setText(activity.getString(2131755099));
            activity.pinLockView.resetPin();
            activity.messageView.setText("");
            return;
        }
        if (pinCode.equals(activity.pinCode)) {
            CreateNewPatternActivity.saveUnlockMode(
                activity,
                "pin_code_key"
            );
            return;
        }
        // The reset and the cleared text leave pinCode untouched, so the next complete entry is
        // compared with the first PIN again.
        activity.pinLockView.resetPin();
        activity.messageView.setText("");
        YoYo.with(Techniques.Shake).duration(600L).playOn(activity.pinLockView);
    }
}
