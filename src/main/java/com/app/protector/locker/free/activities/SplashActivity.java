/*
 * Applies the stored theme and language, shows the splash layout, and records whether a secret
 * exists for the current unlock mode. After one second it posts an ActionRunnable with code 14 for
 * this activity.
 */
package com.app.protector.locker.free.activities;

import android.os.Bundle;
import android.os.Handler;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import androidx.appcompat.app.AppCompatActivity;

import app.locker.AppUtils;

public class SplashActivity extends AppCompatActivity {
    /**
     * True when the secret for the current mode is non-empty. pattern_key checks the stored
     * pattern; any other mode checks the PIN.
     */
    public boolean hasLockSet = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(AppSettingsStore.getInstance(this).getBoolean("dark_mode", false))
            setTheme(R.style.AppTheme_Dark_NoActionBar);

        AppUtils.applyLanguage(this);

        setContentView(R.layout.activity_splash);

        String currentUnlockMode = AppSettingsStore.getInstance(this).getString("current_unlock_mode");
        if (currentUnlockMode.equals("pattern_key") ? !AppSettingsStore.getInstance(this).getString("pattern_key").isEmpty()
                : !AppSettingsStore.getInstance(this).getString("pin_code_key").isEmpty()) {
            hasLockSet = true;
        }

        // Posted on the main thread's looper, because new Handler() binds to the thread that runs
        // onCreate, and it fires after 1000 ms.
        new Handler().postDelayed(new app.util.ActionRunnable(this, 14), 1000);
    }
}
