// Stand-in for the UMP consent SDK core: consent is never required here, so no form is shown.
package consentsdk;

import android.app.Activity;
import android.content.Context;

import java.util.concurrent.Executor;

public final class ConsentManager {
    public static ConsentManager instance;
    public final ConsentSettingsProvider settingsProvider = new ConsentSettingsProvider(this);
    public final Executor executor = new Executor() {
        @Override
        public void execute(Runnable runnable) {
            runnable.run();
        }
    };

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    // UserMessagingPlatform.loadAndShowConsentFormIfRequired: no form is required, so it is dismissed at once.
    public void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
