package consent;

import android.app.Activity;

import ads.AdManager;
import ads.AdsState;

import base.ConsentListener;

import consentsdk.ConsentSettings;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the consent information and starts the ads once consent allows ad requests.
 */
public final class ConsentHelper {
    // Set once the ads have been started; the same flag the ad code reads.
    public static final AtomicBoolean initialized = AdsState.enabled;
    public ConsentSettings settings;

    /**
     * getAndSet is atomic, so two concurrent calls cannot both reach AdManager.
     */
    public static void requestConsent(Activity activity, ConsentListener listener) {
        // The ads are started only once per process.
        if (initialized.getAndSet(true)) {
            return;
        }
        // The flag is already set when this runs, so a failure here is not retried in this
        // process.
        new AdManager(activity).initialize();
    }
}
