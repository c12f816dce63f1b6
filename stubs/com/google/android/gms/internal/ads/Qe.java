// Stand-in for the UMP consent SDK consent-info update task: completes at once, no consent form required.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import config.RequestConfig;
import consentsdk.ConsentManager;
import consentsdk.ConsentSettings;

public final class Qe implements Runnable {
    public final ConsentManager manager;
    public final Activity activity;
    public final RequestConfig request;
    public final ConsentSettings.OnConsentInfoUpdateSuccessListener onSuccess;
    public final ConsentSettings.OnConsentInfoUpdateFailureListener onFailure;
    public final int kind;
    public final boolean flag;

    public Qe(ConsentManager manager, Activity activity, RequestConfig request,
              ConsentSettings.OnConsentInfoUpdateSuccessListener onSuccess,
              ConsentSettings.OnConsentInfoUpdateFailureListener onFailure, int kind, boolean flag) {
        this.manager = manager;
        this.activity = activity;
        this.request = request;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        ConsentSettings settings = (ConsentSettings) this.manager.settingsProvider.get();
        synchronized (settings.lock) {
            // Consent is marked not required without any request and success follows at once;
            // onFailure is never called, unlike the consent SDK, which looks the status up over
            // the network.
            settings.notRequired = true;
        }
        this.onSuccess.onConsentInfoUpdateSuccess();
    }
}
