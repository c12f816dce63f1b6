/*
 * A listener run after the consent information updates successfully. It carries the activity and
 * ConsentListener that the next step needs. Kinds other than 4 return at once.
 */
package flow;

import android.app.Activity;

import base.ConsentListener;

import consent.ConsentHelper;

import consentsdk.ConsentManager;
import consentsdk.ConsentSettings;

// kind 4: the consent information was updated, so the consent form is shown if it is required
public final class ConsentCallback implements ConsentSettings.OnConsentInfoUpdateSuccessListener {
    public final ConsentHelper helper;
    public final Activity activity;
    public final ConsentListener listener;
    public final int kind;

    public ConsentCallback(ConsentHelper helper, Activity activity, ConsentListener listener, int kind) {
        this.helper = helper;
        this.activity = activity;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        switch (this.kind) {
            case 4:
                // The same activity both resolves the ConsentManager instance and hosts the form,
                // and the stored listener is passed along with it.
                ConsentManager.getInstance(this.activity).loadAndShowConsentFormIfRequired(this.activity, this.listener);
                return;
            default:
                return;
        }
    }
}
