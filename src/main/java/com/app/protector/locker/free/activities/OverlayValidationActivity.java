/*
 * Full-screen lock screen that places an UnlockView in the container. It reads two extras: whether
 * to open the main screen afterwards, and which package's icon to show. The forgot-password text
 * is shown only when a real answer is stored and the main-screen flag is set. The icon comes from
 * AppSets.allApps, or from a fixed drawable for "uninstall". The fingerprint check restarts on
 * every resume. Back sends the user home instead of closing this screen.
 */
package com.app.protector.locker.free.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;

import app.listeners.UnlockView;

import app.locker.AppInfo;
import app.locker.AppSets;

import androidx.core.content.ContextCompat;

import handlers.ActivityActionListener;

public class OverlayValidationActivity extends AppCompatActivity {
    public FrameLayout container;
    public UnlockView overlayView;

    public boolean shouldOpenMain = false;

    public String iconPackage = null;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(2130771996, 2130771997);
        setContentView(2131492898);
        getWindow().setFlags(512, 512);
        if (Build.VERSION.SDK_INT >= 30) {
            // This extra window flag is added only on API 30 and later.
            getWindow().addFlags(67108864);
        }
        this.shouldOpenMain = getIntent().getBooleanExtra("should_main_activity_key", false);
        this.iconPackage = getIntent().getStringExtra("overlay_activity_icon");
        this.container = (FrameLayout) findViewById(R.id.container);
        this.overlayView = new UnlockView(this);
        // refreshState runs before the forgot-password view and the icon are set on the view.
        this.overlayView.refreshState();
        // Both checks read "security_answer". A stored "skip" keeps the text hidden, an empty
        // value fails the outer check, and any other answer shows it.
        if (!AppSettingsStore.getInstance(this).getString("security_answer").isEmpty() && this.shouldOpenMain) {
            UnlockView unlockView = this.overlayView;
            Context context = unlockView.context;
            if (!AppSettingsStore.getInstance(context).getString("security_answer").isEmpty()
                    && !AppSettingsStore.getInstance(context).getString("security_answer").equals("skip")) {
                // Underline the forgot-password text and show it
                TextView forgotView = unlockView.forgotPinText;
                forgotView.setPaintFlags(forgotView.getPaintFlags() | 8);
                unlockView.forgotPinText.setVisibility(View.VISIBLE);
            }
        }
        // No extra leaves the UnlockView's own icon. "uninstall" uses a fixed drawable. Any other
        // value takes the first app with that package name; no match leaves the default.
        if (this.iconPackage != null) {
            if (!this.iconPackage.equals("uninstall")) {
                Iterator it = AppSets.allApps.iterator();
                Drawable drawable = null;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    AppInfo appInfo = (AppInfo) it.next();
                    if (appInfo.packageName.equals(this.iconPackage)) {
                        drawable = appInfo.icon;
                        break;
                    }
                }
                if (drawable != null) {
                    this.overlayView.setAppIcon(drawable);
                }
            } else {
                this.overlayView.setAppIcon(ContextCompat.getDrawable(this, 2131230925));
            }
        }
        this.container.addView(this.overlayView);
        // Clicks on the overlay go to ActivityActionListener with code 22.
        this.overlayView.setOverlayClickListener(new ActivityActionListener(this, 22));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Called on every resume, so returning to this screen starts fingerprint listening again.
        this.overlayView.startFingerprint(false);
    }

    @Override
    public final void onBackPressed() {
        // Back opens the home screen in place of finishing, so this lock screen stays in its task
        // and back alone cannot dismiss it.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(268435456);
        startActivity(intent);
    }
}
