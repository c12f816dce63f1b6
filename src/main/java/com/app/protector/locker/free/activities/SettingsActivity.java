/*
 * Builds the general settings screen: theme, language label, version text, ad setup, and the
 * initial states of the auto mode chip, dark mode switch and fake app switch. All of these are
 * read from AppSettingsStore before any listener is attached. Row clicks and toggles are handled
 * by numbered SettingsClickListener, SettingsCheckedListener and LanguageClickListener instances.
 * setFakeAppIconEnabled swaps which component is enabled between SplashActivity and the
 * SplashAliasActivity alias, and it stores the choice only when both changes succeed.
 */
package com.app.protector.locker.free.activities;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.google.android.material.chip.Chip;
import app.listeners.LanguageClickListener;

import ads.AdManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import app.listeners.SettingsClickListener;
import app.listeners.SettingsCheckedListener;

import app.locker.AppUtils;

import consent.AdConsent;

public class SettingsActivity extends AppCompatActivity {
    public SwitchCompat darkModeSwitch, fakeAppSwitch;
    public Chip autoModeChip;
    public ConstraintLayout autoModeRow, languageRow, securityRow, privacyRow, aboutRow, feedbackRow, shareRow, rateRow;
    public TextView languageText, versionText;
    /**
     * Holds this same instance, assigned in onCreate.
     */
    public SettingsActivity activity;

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the stored dark_mode decides the theme here, and it must be set before
        // setContentView to take effect.
        if(AppSettingsStore.getInstance(this).getBoolean("dark_mode", false))
            setTheme(R.style.AppTheme_Dark_NoActionBar);

        AppUtils.applyLanguage(this);

        setContentView(R.layout.activity_settings);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.settings));
        toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 1));

        activity = this;
        getApplicationContext();

        darkModeSwitch = findViewById(R.id.darkmode_switch);
        fakeAppSwitch = findViewById(R.id.fake_app_switch);
        autoModeChip = findViewById(R.id.automode_switch);
        autoModeRow = findViewById(R.id.automode_row);
        languageRow = findViewById(R.id.row_language);
        languageText = findViewById(R.id.language_text);
        securityRow = findViewById(R.id.row_security);
        privacyRow = findViewById(R.id.row_privacy);
        aboutRow = findViewById(R.id.row_about);
        feedbackRow = findViewById(R.id.feedback);
        shareRow = findViewById(R.id.share);
        rateRow = findViewById(R.id.rate);
        versionText = findViewById(R.id.versionText);

        // The version label is the localized version prefix followed by a fixed version string.
        String version = getResources().getString(R.string.version) + " 1.1.2";
        versionText.setText(version);

        AdManager adManager = new AdManager(this);
        // Ads are initialized only when AdConsent.consentGiven reads true at this moment.
        // Otherwise the AdManager is created but left uninitialized.
        if(AdConsent.consentGiven.get())
            adManager.initialize();

        autoModeChip.setChecked(AppSettingsStore.getInstance(this).getBoolean("auto_mode", true));
        darkModeSwitch.setChecked(AppSettingsStore.getInstance(this).getBoolean("dark_mode",false));
        fakeAppSwitch.setChecked(AppSettingsStore.getInstance(this).getBoolean("fake_app_option",false));

        // The auto mode chip appears only on API 29 or later. When it is checked, the dark mode
        // switch is dimmed to half alpha and made unclickable, and the auto mode row is disabled.
        // Below API 29 the chip is hidden, though its checked state was still set from the store
        // above.
        if(Build.VERSION.SDK_INT >= 29) {
            autoModeChip.setVisibility(View.VISIBLE);
            if (autoModeChip.isChecked()) {
                darkModeSwitch.setAlpha(.5f);
                darkModeSwitch.setClickable(false);
                autoModeRow.setEnabled(false);
            }
        }
        else
            autoModeChip.setVisibility(View.GONE);

        String[] language_names = getResources().getStringArray(R.array.language_names);
        String[] language_codes = getResources().getStringArray(R.array.language_codes);

        String current_language = AppSettingsStore.getInstance(this).getString("language");

        // A null or empty stored language falls back to the device default language code.
        if(current_language == null || current_language.equals(""))
            current_language = Locale.getDefault().getLanguage();

        // language_names and language_codes are read as parallel arrays, and the first name is the
        // fallback when no code matches. For example, a device default of de with no de entry
        // shows the first name.
        String language_name = language_names[0];

        for (int i = 0; i < language_codes.length; i++) {
            if (language_codes[i].equals(current_language)) {
                language_name = language_names[i];
                break;
            }
        }

        languageText.setText(language_name);

        // Listeners are attached after the initial setChecked calls, so loading the stored values
        // does not fire them.
        languageRow.setOnClickListener(new LanguageClickListener(this, 4));
        autoModeRow.setOnClickListener(new SettingsClickListener(this, 0));
        autoModeChip.setOnCheckedChangeListener(new SettingsCheckedListener(this, 0));
        darkModeSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 1));
        securityRow.setOnClickListener(new SettingsClickListener(this, 2));
        privacyRow.setOnClickListener(new SettingsClickListener(this, 3));
        aboutRow.setOnClickListener(new SettingsClickListener(this, 4));
        feedbackRow.setOnClickListener(new SettingsClickListener(this, 5));
        shareRow.setOnClickListener(new SettingsClickListener(this, 6));
        rateRow.setOnClickListener(new SettingsClickListener(this, 7));
        fakeAppSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(this, 2));
    }

    public final void setFakeAppIconEnabled(boolean enabled) {
        PackageManager packageManager = getPackageManager();

        // Enabling disables the SplashActivity component and enables the alias; disabling does the
        // reverse. DONT_KILL_APP keeps the running process alive while the component states
        // change.
        int splashState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                : PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        int aliasState = enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;

        try {
            ComponentName splashComponent = new ComponentName(this, SplashActivity.class);
            packageManager.setComponentEnabledSetting(splashComponent, splashState, PackageManager.DONT_KILL_APP);

            ComponentName aliasComponent = new ComponentName(this, getPackageName() + ".activities.SplashAliasActivity");
            packageManager.setComponentEnabledSetting(aliasComponent, aliasState, PackageManager.DONT_KILL_APP);

            // fake_app_option is saved only after both component updates return without throwing.
            AppSettingsStore.getInstance(this).putBoolean("fake_app_option", enabled);
        }
        catch (Exception e) {
            // On failure the switch is tagged true and set back to its previous state, and
            // SplashActivity is re-enabled. The alias is left in whatever state it reached.
            AppUtils.showToast(this, R.string.fake_app_failed, false);
            fakeAppSwitch.setTag(true);
            fakeAppSwitch.setChecked(!enabled);
            ComponentName splashComponent = new ComponentName(this, SplashActivity.class);
            packageManager.setComponentEnabledSetting(splashComponent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
