/*
 * Handles the consent form's dismissal for MainActivity when kind is 8. It logs any form error
 * under the ConsentHelper tag, then reads the current consent settings. If they allow ad requests,
 * it calls ConsentHelper.requestConsent with this same listener. Any other kind does nothing.
 */
package base;

import android.util.Log;

import com.app.protector.locker.free.activities.MainActivity;

import consent.ConsentHelper;

import consentsdk.ConsentManager;
import consentsdk.ConsentSettings;
import consentsdk.FormError;

// kind 8: consent gathering finished for MainActivity
public final class ConsentListener implements ConsentManager.OnConsentFormDismissedListener {
    public final Object host;
    public final int kind;

    public ConsentListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        switch (this.kind) {
            case 8:
                MainActivity mainActivity = (MainActivity) this.host;
                // A form error is only logged; the settings check still runs afterwards.
                if (error != null) {
                    Log.w("ConsentHelper", error.getMessage());
                }
                // The ads start only when the consent information allows ad requests.
                ConsentSettings settings = (ConsentSettings) ConsentManager.getInstance(mainActivity).settingsProvider.get();
                if (settings.canRequestAds()) {
                    ConsentHelper.requestConsent(mainActivity, this);
                }
                return;
            default:
                return;
        }
    }
}
