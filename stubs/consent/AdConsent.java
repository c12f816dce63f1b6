// Stand-in for the ads SDK "consent given, ads started" flag (the same flag as ads.AdsState).
package consent;

import java.util.concurrent.atomic.AtomicBoolean;

import ads.AdsState;

public final class AdConsent {
    public static final AtomicBoolean consentGiven = AdsState.enabled;
}
