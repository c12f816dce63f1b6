// Stand-in for the UMP consent SDK ConsentInformation.
package consentsdk;

public final class ConsentSettings {
    public final Object lock = new Object();
    public final ConsentManager manager;
    public boolean requested;
    public boolean notRequired;

    public ConsentSettings(ConsentManager manager) {
        this.manager = manager;
    }

    /**
     * Gives true only once consent is marked not required, unlike the SDK, where obtained consent
     * also allows ad requests.
     */
    public boolean canRequestAds() {
        synchronized (this.lock) {
            return this.notRequired;
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
