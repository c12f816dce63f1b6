/*
 * Bare host screen for fingerprint authentication. If FingerprintAuthHelper has no authCallback,
 * it finishes at once. Otherwise it registers a receiver (code 9) for
 * "finish_finger_print_activity" broadcasts and then starts authentication. onDestroy unregisters
 * that receiver.
 */
package com.app.protector.locker.free.activities;

import app.network.DispatchingReceiver;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import app.locker.FingerprintAuthHelper;

public class FingerprintInitializationActivity extends Activity {
    public DispatchingReceiver fingerprintReceiver;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        overridePendingTransition(2130771996, 2130771997);
        setContentView(2131492898);
        if (Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27) {
            // Portrait is forced on every release except API 26 and 27.
            setRequestedOrientation(1);
        }
        if (FingerprintAuthHelper.getInstance(this).authCallback == null) {
            // Returning here leaves fingerprintReceiver null, which is why onDestroy checks it
            // before unregistering.
            finish();
            return;
        }
        this.fingerprintReceiver = new DispatchingReceiver(this, 9);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_finger_print_activity");
        // From API 33 a receiver for non-system broadcasts must state whether it is exported, so
        // ContextCompat passes RECEIVER_EXPORTED.
        if (Build.VERSION.SDK_INT >= 33) {
            ContextCompat.registerReceiver(this, this.fingerprintReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED);
        } else {
            registerReceiver(this.fingerprintReceiver, intentFilter);
        }
        FingerprintAuthHelper.getInstance(this).startAuthentication();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is swallowed so that teardown still completes.
        try {
            DispatchingReceiver actionReceiver = this.fingerprintReceiver;
            if (actionReceiver != null) {
                unregisterReceiver(actionReceiver);
            }
        } catch (Exception unused) {
        }
    }
}
