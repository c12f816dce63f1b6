/*
 * Reacts to the permission switches on the permissions screen by sending the user to where each
 * permission is granted. Turning on a switch whose permission is missing does one of four things,
 * depending on the option index: it opens usage-access settings, opens the overlay permission
 * screen, shows a notification-access dialog, or shows an autostart guide dialog. Turning a switch
 * off changes no permission. Every path ends by asking the activity to update its button alpha.
 * Both dialogs get a cancel listener that resets their switch to the real permission state.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.activities.PermissionsActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import callbacks.DialogActionListener;
import clicks.DialogDismissListener;
import app.util.PermissionHelper;
import app.locker.DeviceInfo;
import dialogs.AutostartClickListener;
import dialogs.AutostartDialog;
import dialogs.PermissionDialog;

public final class PermissionToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int optionIndex;
    public final PermissionsActivity activity;

    public PermissionToggleListener(PermissionsActivity activity, int optionIndex) {
        this.optionIndex = optionIndex;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PermissionsActivity activity = this.activity;
        // Option indexes are 0 for usage access, 1 for overlay, 2 for notification access, and any
        // other value for battery/autostart.
        switch (optionIndex) {
            case 0:
                if (isChecked) {
                    if (!PermissionHelper.isAccessPermissionGranted(activity)) {
                        activity.startActivity(new Intent("android.settings.USAGE_ACCESS_SETTINGS"));
                    }
                }
                activity.updateButtonAlpha();
                break;
            case 1:
                if (isChecked) {
                    // The overlay settings intent is only sent on API 23 and above, and its result
                    // returns to the activity under request code 123.
                    if (!PermissionHelper.isOverlayPermissionGranted(activity) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + activity.getPackageName())), 123);
                }
                activity.updateButtonAlpha();
                break;
            case 2:
                if (isChecked) {
                    if (!PermissionHelper.isNotificationAccessGranted(activity)) {
                        PermissionDialog dialog = new PermissionDialog(activity);
                        dialog.setTitle(null);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_notification_permission, null);
                        dialog.setContentView(dialogView);
                        dialogView.findViewById(R.id.open_settings).setOnClickListener(new DialogDismissListener(dialog, 7));
                        activity.pendingDialog = dialog;
                        // Cancelling by back press or by touching outside runs
                        // DialogCancelListener index 0, which resets this switch.
                        dialog.setOnCancelListener(new DialogCancelListener(activity, 0));
                        dialog.actionListener = new DialogActionListener(activity, 15);
                        dialog.show();
                    }
                }
                activity.updateButtonAlpha();
                break;
            default:
                if (isChecked) {
                    if (!PermissionHelper.isBatteryPermissionGranted(activity)) {
                        AutostartDialog dialog = new AutostartDialog(activity);
                        // The dialog's activity field must be set before it is used to read
                        // AppSettingsStore below.
                        dialog.activity = activity;
                        dialog.setTitle(null);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_autostart_xiaomi, null);
                        dialog.setContentView(dialogView);
                        dialog.autostartCard = dialogView.findViewById(R.id.autostart);
                        dialog.extraCard = dialogView.findViewById(R.id.extra);
                        dialog.autostartIcon = dialogView.findViewById(R.id.autostart_icon);
                        dialog.extraIcon = dialogView.findViewById(R.id.extra_icon);
                        View powerSaving = dialogView.findViewById(R.id.power_save);
                        // The power-saving entry is hidden when DeviceInfo reports either of the
                        // two manufacturer flags checked here.
                        if (DeviceInfo.isOppo || DeviceInfo.isVivo)
                            powerSaving.setVisibility(View.GONE);
                        // The stored string records completed autostart steps. A substring check
                        // shows the check icon for each of "auto" and "extra", so a value
                        // containing both shows both icons, and an empty value shows none.
                        String completedSteps = AppSettingsStore.getInstance(dialog.activity).getString("autostart_xiaomi");
                        if (completedSteps.contains("auto"))
                            dialog.autostartIcon.setVisibility(View.VISIBLE);
                        if (completedSteps.contains("extra"))
                            dialog.extraIcon.setVisibility(View.VISIBLE);
                        // The autostart card passes index 0 and the extra card index 1, so the
                        // click listener knows which step was tapped.
                        dialog.autostartCard.setOnClickListener(new AutostartClickListener(dialog, 0));
                        dialog.extraCard.setOnClickListener(new AutostartClickListener(dialog, 1));
                        dialog.setOnCancelListener(new DialogCancelListener(activity, 1));
                        dialog.show();
                    }
                }
                // Runs whether or not a dialog appeared, including when the switch is turned off.
                activity.updateButtonAlpha();
        }
    }
}
