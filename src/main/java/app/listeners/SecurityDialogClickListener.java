/*
 * Handles the buttons of dialogs on the security settings screen. Index 0 opens security question
 * creation, and any other index turns the device admin switch back off.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.app.protector.locker.free.activities.CreateSecurityQuestionsActivity;
import com.app.protector.locker.free.activities.SecuritySettingsActivity;

public final class SecurityDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionIndex;
    public final SecuritySettingsActivity activity;

    public SecurityDialogClickListener(SecuritySettingsActivity activity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SecuritySettingsActivity activity = this.activity;
        switch (actionIndex) {
            case 0:
                // The activity receives the result of the question screen under request code
                // 234421.
                activity.startActivityForResult(new Intent(activity, CreateSecurityQuestionsActivity.class), 234421);
                break;
            default:
                activity.deviceAdminSwitch.setChecked(false);
        }
    }
}
