/*
 * Handles two lock screen buttons for an UnlockView. Mode 0 hides the lock view, cancels
 * fingerprint authentication and opens the forgot-password screen. Any other mode sends the user
 * to the home screen through the locker service, and does so only when a cancel listener is set.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.app.protector.locker.free.activities.ForgotPasswordActivity;
import com.app.protector.locker.free.services.AppLockerService;

// mode 0 opens password recovery, other values go to the home screen
public final class RecoveryClickListener implements View.OnClickListener {
    public final int mode;
    public final UnlockView owner;

    public RecoveryClickListener(final UnlockView owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        final UnlockView owner = this.owner;
        switch (this.mode) {
            case 0 : {
                // The lock view is hidden and fingerprint listening is stopped before the recovery
                // screen is launched.
                owner.hide();
                owner.fingerprintHelper.cancelAuthentication();
                owner.context.startActivity(new Intent(
                    owner.context,
                    ForgotPasswordActivity.class
                ));
                return;
            }
            default : {
                final CancelListener cancelListener = owner.cancelListener;
                if (cancelListener != null) {
                    final Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which is needed because the
                    // intent is started from a service rather than an activity.
                    intent.setFlags(268435456);
                    ((AppLockerService) cancelListener.service).startActivity(intent);
                }
            }
        }
    }
}
