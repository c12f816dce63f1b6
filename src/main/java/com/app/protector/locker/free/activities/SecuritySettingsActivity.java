/*
 * Presents the lock security settings and keeps them in step with AppSettingsStore and the device
 * policy service. onCreate binds the views and creates the device admin component, then calls
 * refreshUnlockSettings to load every switch, radio and label before any listener is attached.
 * Changes arrive through numbered Security* listeners and come back through onActivityResult,
 * which refreshes the screen or turns device admin on or off. Turning device admin on first
 * requires a stored security answer. It then either enables uninstall protection directly or
 * routes through the system add-admin screen.
 */
package com.app.protector.locker.free.activities;

import app.ui.AlertDialogBuilder;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.app.protector.locker.free.utils.MyDeviceAdmin;

import app.support.DialogParams;
import androidx.appcompat.app.AppCompatActivity;

import app.listeners.SecurityDialogClickListener;
import app.listeners.SecurityItemClickListener;
import app.listeners.SecuritySettingsRunnable;
import app.listeners.SecurityToggleListener;

import app.ui.MultiEventHandler;

import app.locker.AppSets;
import app.locker.FingerprintAuthHelper;

public class SecuritySettingsActivity extends AppCompatActivity {
    public SwitchCompat hidePatternSwitch, randomKeyboardSwitch, fingerprintSwitch,
            newAppNotificationSwitch, deviceAdminSwitch, appLockOptionSwitch;
    public ConstraintLayout patternRow, pinRow, relockRow, randomKeyboardRow;
    public RadioButton patternRadio, pinRadio;
    public TextView relockText, unlockModeText;

    /**
     * Mirrors the stored current_unlock_mode. refreshUnlockSettings and openCreateUnlock re-read
     * it before use, so this copy can lag the store between calls.
     */
    public String unlockMode;
    /**
     * Created and asked to show an ad during onCreate.
     */
    public MultiEventHandler adManager;
    public Context appContext;
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AppSettingsStore.getInstance(this).getBoolean("dark_mode", false))
            setTheme(R.style.AppTheme_Dark_NoActionBar);

        setContentView(R.layout.activity_security_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.security));
        toolbar.setNavigationOnClickListener(new SecurityItemClickListener(this, 2));

        appContext = getApplicationContext();
        // Binds the radio buttons, mode rows and mode label. refreshUnlockSettings and the
        // listener setup below touch them, so this must run first.
        unlockModeUI();

        hidePatternSwitch = findViewById(R.id.hide_pattern_switch);
        randomKeyboardSwitch = findViewById(R.id.random_keyboard_switch);
        randomKeyboardRow = findViewById(R.id.random_keyboard_row);

        relockRow = findViewById(R.id.relock_row);
        relockText = findViewById(R.id.relock_text);

        fingerprintSwitch = findViewById(R.id.fingerprint_switch);
        newAppNotificationSwitch = findViewById(R.id.new_app_notification_switch);
        deviceAdminSwitch = findViewById(R.id.device_admin_switch);
        appLockOptionSwitch = findViewById(R.id.app_lock_option_switch);

        unlockMode = AppSettingsStore.getInstance(this).getString("current_unlock_mode");
        // Both must be set before refreshUnlockSettings, which queries isAdminActive with this
        // component.
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, MyDeviceAdmin.class);

        adManager = new MultiEventHandler(this);
        adManager.showAd();

        // Runs before the listeners below are attached, so its setChecked calls do not fire them
        // here. Later calls from onActivityResult happen with the listeners in place and do fire
        // them.
        refreshUnlockSettings();

        patternRadio.setOnClickListener(new SecurityItemClickListener(this, 3));
        pinRadio.setOnClickListener(new SecurityItemClickListener(this, 4));
        patternRow.setOnClickListener(new SecurityItemClickListener(this, 5));
        pinRow.setOnClickListener(new SecurityItemClickListener(this, 6));
        randomKeyboardRow.setOnClickListener(new SecurityItemClickListener(this, 0));
        relockRow.setOnClickListener(new SecurityItemClickListener(this, 1));

        hidePatternSwitch.setOnCheckedChangeListener(new SecurityToggleListener(this, 0));
        randomKeyboardSwitch.setOnCheckedChangeListener(new SecurityToggleListener(this, 1));
        fingerprintSwitch.setOnCheckedChangeListener(new SecurityToggleListener(this, 2));
        newAppNotificationSwitch.setOnCheckedChangeListener(new SecurityToggleListener(this, 3));
        deviceAdminSwitch.setOnCheckedChangeListener(new SecurityToggleListener(this, 4));
        appLockOptionSwitch.setOnCheckedChangeListener(new SecurityToggleListener(this, 5));
    }

    private void unlockModeUI() {
        patternRadio = findViewById(R.id.radio_lock);
        pinRadio = findViewById(R.id.radio_pin);
        patternRow = findViewById(R.id.row_lock);
        pinRow = findViewById(R.id.row_pin);
        unlockModeText = findViewById(R.id.unlock_mode_text);
    }

    public final void refreshUnlockSettings() {
        // Only the exact value pin_code_key selects PIN mode; any other value gives the pattern
        // layout. Each mode shows only its own extra switch: PIN mode shows the random keyboard
        // switch, and pattern mode shows the hide pattern switch.
        unlockMode = AppSettingsStore.getInstance(this).getString("current_unlock_mode");

        if(unlockMode.equals("pin_code_key")) {
            pinRadio.setChecked(true);
            patternRadio.setChecked(false);
            unlockModeText.setText(R.string.switch_to_pattern);
            hidePatternSwitch.setVisibility(View.GONE);
            randomKeyboardSwitch.setVisibility(View.VISIBLE);
            randomKeyboardSwitch.setChecked(AppSettingsStore.getInstance(this).getBoolean("random_keyboard", false));
        }
        else{
            pinRadio.setChecked(false);
            patternRadio.setChecked(true);
            unlockModeText.setText(R.string.switch_to_pin);
            hidePatternSwitch.setVisibility(View.VISIBLE);
            randomKeyboardSwitch.setVisibility(View.GONE);
            hidePatternSwitch.setChecked(AppSettingsStore.getInstance(this).getBoolean("hide_pattern", false));
        }

        // Defaults are fingerprint off, new app notification on and app lock option on. The device
        // admin switch reflects the live admin state rather than a stored flag.
        fingerprintSwitch.setChecked(AppSettingsStore.getInstance(this).getBoolean("enable_fingerprint", false));
        newAppNotificationSwitch.setChecked(AppSettingsStore.getInstance(this).getBoolean("notification_new_app_installed", true));
        appLockOptionSwitch.setChecked(AppSettingsStore.getInstance(this).getBoolean("enable_app_lock_option", true));
        deviceAdminSwitch.setChecked(devicePolicyManager.isAdminActive(adminComponent));

        // When FingerprintAuthHelper reports fingerprint unavailable, the switch is hidden and the
        // stored flag is forced off, clearing any previously saved true.
        if(!FingerprintAuthHelper.getInstance(this).isFingerprintAvailable()) {
            fingerprintSwitch.setVisibility(View.GONE);
            AppSettingsStore.getInstance(this).putBoolean("enable_fingerprint", false);
        }

        int relockTime = AppSettingsStore.getInstance(this).getInt("relock_option");

        // relock_option is matched against 30, 60, 300, 600 and 1800, which are shown as seconds
        // or minutes. Any other value, including 0, shows the instantly label. For example, 300
        // selects _5_minutes.
        String relockLabel = getResources().getString(R.string.instantly);
        if(relockTime == 30)
            relockLabel =  getResources().getString(R.string._30_seconds);
        else if(relockTime == 60)
            relockLabel =  getResources().getString(R.string._1_minute);
        else if(relockTime == 300)
            relockLabel =  getResources().getString(R.string._5_minutes);
        else if(relockTime == 600)
            relockLabel =  getResources().getString(R.string._10_minutes);
        else if(relockTime == 1800)
            relockLabel =  getResources().getString(R.string._30_minutes);

        relockText.setText(relockLabel);
    }

    public final void openCreateUnlock(int type) {
        // Launches CreateNewPatternActivity only for two pairings: PIN mode with type 1, or
        // pattern mode with type 2. For example, PIN mode with type 2 does nothing. The type
        // travels as create_type_key, and the result returns under request 123.
        unlockMode = AppSettingsStore.getInstance(this).getString("current_unlock_mode");
        if((unlockMode.equals("pin_code_key") && type == 1) || (unlockMode.equals("pattern_key") && type == 2)){
            Intent createNewPatternIntent = new Intent(this, CreateNewPatternActivity.class);
            createNewPatternIntent.putExtra("create_type_key", type);
            startActivityForResult(createNewPatternIntent, 123);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // After a 123 result the screen is reloaded, and a SecuritySettingsRunnable with code 0 is
        // posted 300 ms later on this thread's looper.
        if (requestCode == 123) {
            refreshUnlockSettings();
            new Handler().postDelayed(new SecuritySettingsRunnable(this, 0), 300);
        }

        // 1133449 is the code used when the system add-admin screen is launched in
        // setDeviceAdminEnabled. RESULT_OK turns on uninstall protection; any other result
        // unchecks the switch and shows a cancelled toast.
        if(requestCode == 1133449){
            if (resultCode == Activity.RESULT_OK) {
                enableUninstallProtection();

                new Handler().postDelayed(new SecuritySettingsRunnable(this, 1), 300);
            }
            else {
                deviceAdminSwitch.setChecked(false);
                Toast.makeText(this, R.string.cancelled, Toast.LENGTH_SHORT).show();
            }
        }

        // For 234421 the security answer is checked again. If it is still empty or skip, device
        // admin stays off; otherwise setDeviceAdminEnabled(true) continues the enable path.
        if (requestCode == 234421) {
            if(AppSettingsStore.getInstance(this).getString("security_answer").isEmpty()
                    || AppSettingsStore.getInstance(appContext).getString("security_answer").equals("skip")) {
                deviceAdminSwitch.setChecked(false);
            }
            else {
                setDeviceAdminEnabled(true);
            }
        }
    }

    public final void setDeviceAdminEnabled(final boolean enabled) {
        if (enabled) {
            // An empty answer or the value skip counts as no security answer. In that case the
            // dialog is shown and the method returns without touching device admin or the switch.
            if(AppSettingsStore.getInstance(this).getString("security_answer").isEmpty()
                    || AppSettingsStore.getInstance(appContext).getString("security_answer").equals("skip")) {

                AlertDialogBuilder builder = new AlertDialogBuilder(this);
                DialogParams alertParams = builder.params;
                alertParams.title = null;
                alertParams.message = getString(R.string.device_admin_security_answer_dialog);
                builder.setPositiveButton(R.string.ok, new SecurityDialogClickListener(this, 0));
                builder.setNegativeButton(R.string.cancel, new SecurityDialogClickListener(this, 1));
                builder.show();
                return;
            }

            // If the admin is already active, protection is enabled immediately. Otherwise the
            // system add-admin screen opens with an explanation, and the outcome arrives as
            // request 1133449.
            if (devicePolicyManager.isAdminActive(adminComponent))
                enableUninstallProtection();
            else {
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
                intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_admin_explanation));
                startActivityForResult(intent, 1133449);
            }
        } else {
            // Disabling always clears prevent_apps_uninstallation. It removes the admin and sends
            // the two refresh broadcasts only when the admin is active.
            AppSettingsStore.getInstance(this).putBoolean("prevent_apps_uninstallation", false);
            if (devicePolicyManager.isAdminActive(adminComponent)) {
                devicePolicyManager.removeActiveAdmin(adminComponent);
                sendBroadcast(new Intent("update_locked_apps_fragment"));
                sendBroadcast(new Intent("update_system_apps_fragment"));
            }
        }
    }

    public final void enableUninstallProtection() {
        // Sets the protection flag and appends AppSets.settingsPackage and
        // AppSets.playStorePackage to the list stored under app_package_key. It then broadcasts
        // the two update actions so receivers registered for them can reload.
        AppSettingsStore.getInstance(this).putBoolean("prevent_apps_uninstallation", true);

        AppSettingsStore.getInstance(appContext).appendToList("app_package_key", AppSets.settingsPackage);
        AppSettingsStore.getInstance(appContext).appendToList("app_package_key", AppSets.playStorePackage);

        sendBroadcast(new Intent("update_locked_apps_fragment"));
        sendBroadcast(new Intent("update_system_apps_fragment"));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
