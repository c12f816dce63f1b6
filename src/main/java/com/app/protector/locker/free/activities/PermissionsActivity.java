/*
 * Shows a permissions checklist whose switches mirror what PermissionHelper reports, and dims the
 * next button until every required permission is in place. onCreate picks the theme, hides the
 * notification and battery rows when those are already granted, asks for POST_NOTIFICATIONS on API
 * 33 and later, and wires each switch to a PermissionToggleListener. onResume and onActivityResult
 * re-read the grants and update the switches, then updateButtonAlpha recomputes the button state
 * from the switches and the row visibility.
 */
package com.app.protector.locker.free.activities;

import androidx.core.app.ActivityCompat;

import app.util.PermissionHelper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.PermissionToggleListener;

import clicks.DialogDismissListener;

import dialogs.PermissionDialog;

public class PermissionsActivity extends AppCompatActivity {

    public CardView cardView;
    public SwitchCompat accessSwitch, overlaySwitch, notificationSwitch, batterySwitch;
    public ConstraintLayout notificationRow, batteryRow;
    /**
     * Dismissed when a 124 result shows notification access granted; while it is null there is
     * nothing to dismiss.
     */
    public PermissionDialog pendingDialog;
    /**
     * Request code passed with the POST_NOTIFICATIONS runtime request in onCreate.
     */
    public final int notificationRequestCode = 556677;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int nightModeFlags =
                getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isDark = nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        boolean dark_mode= AppSettingsStore.getInstance(this).getBoolean("dark_mode", false);

        // With auto mode on (default true) on API 29 or later, the system night flag wins and is
        // copied into dark_mode when the two differ. For example, a dark system with a stored
        // false writes true and applies the dark theme. Otherwise the stored dark_mode alone
        // decides. setTheme must run before setContentView to affect the inflated views.
        if(AppSettingsStore.getInstance(this).getBoolean("auto_mode", true) && Build.VERSION.SDK_INT >= 29){
            if(isDark != dark_mode)
                AppSettingsStore.getInstance(this).putBoolean("dark_mode", isDark);

            if(isDark)
                setTheme(R.style.AppTheme_Dark_NoActionBar);
        }
        else{
            if(dark_mode)
                setTheme(R.style.AppTheme_Dark_NoActionBar);
        }

        setContentView(R.layout.activity_permissions);

        cardView = findViewById(R.id.next_button);
        accessSwitch = findViewById(R.id.access_switch);
        overlaySwitch = findViewById(R.id.overlay_switch);
        notificationSwitch = findViewById(R.id.notification_switch);
        batterySwitch = findViewById(R.id.battery_switch);
        notificationRow = findViewById(R.id.notification_row);
        batteryRow = findViewById(R.id.battery_row);

        // Rows start hidden and are shown only for permissions not yet granted. Visibility is
        // decided once here, so a later grant leaves the row visible, and updateButtonAlpha treats
        // a hidden row as already satisfied.
        notificationRow.setVisibility(View.GONE);
        batteryRow.setVisibility(View.GONE);

        if (!PermissionHelper.isNotificationAccessGranted(this))
            notificationRow.setVisibility(View.VISIBLE);
        if (!PermissionHelper.isBatteryPermissionGranted(this))
            batteryRow.setVisibility(View.VISIBLE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                AppSettingsStore.getInstance(this).putBoolean("should_check_notification_permission", false);
                String[] permission = {Manifest.permission.POST_NOTIFICATIONS};
                ActivityCompat.requestPermissions(this, permission, notificationRequestCode);
            }
        }

        // Listeners are attached before onResume runs, so the setChecked calls there fire them
        // whenever a switch's state actually changes.
        accessSwitch.setOnCheckedChangeListener(new PermissionToggleListener(this, 0));
        overlaySwitch.setOnCheckedChangeListener(new PermissionToggleListener(this, 1));
        notificationSwitch.setOnCheckedChangeListener(new PermissionToggleListener(this, 2));
        batterySwitch.setOnCheckedChangeListener(new PermissionToggleListener(this, 3));
        cardView.setOnClickListener(new DialogDismissListener(this, 6));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 123 only refreshes the overlay switch. Result 124 reads notification access,
        // dismisses the pending dialog on success and sets the switch. Any other code returns
        // before updateButtonAlpha.
        if(requestCode == 123) {
            overlaySwitch.setChecked(PermissionHelper.isOverlayPermissionGranted(this));
        }
        else if(requestCode == 124) {
            boolean checked = PermissionHelper.isNotificationAccessGranted(this);

            if(pendingDialog != null){
                if(checked)
                    pendingDialog.dismiss();
            }

            notificationSwitch.setChecked(checked);
        }
        else {
            return;
        }

        updateButtonAlpha();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The notification switch is not refreshed here; it is set only from a 124 result.
        accessSwitch.setChecked(PermissionHelper.isAccessPermissionGranted(this));
        overlaySwitch.setChecked(PermissionHelper.isOverlayPermissionGranted(this));
        batterySwitch.setChecked(PermissionHelper.isBatteryPermissionGranted(this));
        updateButtonAlpha();
    }

    public final void updateButtonAlpha() {
        // The button is fully opaque only when hasPermissions passes, the access and overlay
        // switches are on, and each optional row is either checked or hidden. For example, with
        // the battery row hidden and its switch off, the battery term is still true. Otherwise
        // alpha drops to 0.5, while the click listener stays attached either way.
        boolean active = PermissionHelper.hasPermissions(this)
                && accessSwitch.isChecked() && overlaySwitch.isChecked()
                && (notificationSwitch.isChecked() || notificationRow.getVisibility() == View.GONE)
                && (batterySwitch.isChecked() || batteryRow.getVisibility() == View.GONE);
        cardView.setAlpha(active ? 1.0f : 0.5f);
    }
}
