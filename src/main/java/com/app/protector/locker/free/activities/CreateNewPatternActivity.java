/*
 * Lets the user record a new unlock secret, either a pattern or a PIN, chosen by the
 * "create_type_key" extra: 1 or no extra shows the pattern view, and any other value shows the PIN
 * pad. Both listener objects built in onCreate are given this activity, so they can reach its
 * public fields patternPoints and pinCode. saveUnlockMode reads those fields as they stand. It
 * stores the chosen secret together with a matching "current_unlock_mode" value in
 * AppSettingsStore. It can then open the security-question screen or the main screen, and it
 * always finishes this activity.
 */
package com.app.protector.locker.free.activities;

import com.google.gson.GsonBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.pinlockview.PinLockView;
import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import app.listeners.CreatePatternListener;
import app.listeners.CreatePinListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class CreateNewPatternActivity extends AppCompatActivity {

    public int createType;
    public PatternLockView patternLockView;
    public LinearLayout pinLayout;
    public PinLockView pinLockView;
    public TextView messageView, titleView;
    /**
     * Raw list that is written to storage as JSON by Gson. Whoever fills it decides its element
     * type. An empty list is stored as "[]".
     */
    public final ArrayList patternPoints = new ArrayList();

    public String pinCode = "";
    /**
     * Copied from the launching intent; decides whether saveUnlockMode opens another screen after
     * saving.
     */
    public boolean shouldOpenMain = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme has to be set before setContentView, or the views are inflated without it.
        if (AppSettingsStore.getInstance(this).getBoolean("dark_mode", false)) {
            setTheme(2131820840);
        }
        setContentView(2131492892);
        this.patternLockView = (PatternLockView) findViewById(R.id.patternView);
        this.pinLockView = (PinLockView) findViewById(R.id.pinLockView);
        this.pinLayout = (LinearLayout) findViewById(R.id.pinLayout);
        this.messageView = (TextView) findViewById(R.id.messageText);
        this.titleView = (TextView) findViewById(R.id.titleText);
        // Defaulting to 1 means a launch without this extra gets the pattern view.
        this.createType = getIntent().getIntExtra("create_type_key", 1);
        this.shouldOpenMain = getIntent().getBooleanExtra("should_main_activity_key", false);
        if (this.createType == 1) {
            this.titleView.setText(2131755101);
            this.patternLockView.setVisibility(View.VISIBLE);
            this.pinLayout.setVisibility(View.GONE);
        } else {
            this.titleView.setText(2131755102);
            this.patternLockView.setVisibility(View.GONE);
            this.pinLayout.setVisibility(View.VISIBLE);
        }
        // Both listeners are attached whichever view is visible; the hidden view simply gets no
        // input.
        this.patternLockView.addPatternLockListener(new CreatePatternListener(this));
        this.pinLockView.setPinLockListener(new CreatePinListener(this));
    }

    /**
     * Static, so the activity is passed in explicitly. Only the exact mode "pin_code_key" stores
     * pinCode; any other string stores the serialized patternPoints. Either branch records the
     * secret first and then the "current_unlock_mode" that names it.
     */
    public static void saveUnlockMode(CreateNewPatternActivity createNewPatternActivity, String mode) {
        createNewPatternActivity.titleView.setText(createNewPatternActivity.getString(2131755358));
        if (mode.equals("pin_code_key")) {
            AppSettingsStore.getInstance(createNewPatternActivity).putString("pin_code_key", createNewPatternActivity.pinCode);
            AppSettingsStore.getInstance(createNewPatternActivity).putString("current_unlock_mode", "pin_code_key");
        } else {
            AppSettingsStore.getInstance(createNewPatternActivity).putString("pattern_key", new GsonBuilder().create().toJson(createNewPatternActivity.patternPoints));
            AppSettingsStore.getInstance(createNewPatternActivity).putString("current_unlock_mode", "pattern_key");
        }
        if (createNewPatternActivity.shouldOpenMain) {
            // An empty stored answer means no security question is set up yet. That screen is
            // opened with the same flag set to true, so it can go on to the main screen. Otherwise
            // the main screen opens directly.
            if (AppSettingsStore.getInstance(createNewPatternActivity).getString("security_answer").isEmpty()) {
                Intent intent = new Intent(createNewPatternActivity, CreateSecurityQuestionsActivity.class);
                intent.putExtra("should_main_activity_key", true);
                createNewPatternActivity.startActivity(intent);
            } else {
                createNewPatternActivity.startActivity(new Intent(createNewPatternActivity, MainActivity.class));
            }
        }
        // Runs on every path, so this screen is removed after saving even when no next screen is
        // started.
        createNewPatternActivity.finish();
    }
}
