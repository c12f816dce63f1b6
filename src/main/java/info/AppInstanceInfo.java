package info;

import time.Duration;

// Session settings read from the app's metadata.
public interface AppInstanceInfo {
    /**
     * Boxed types, so null can mean the setting is absent.
     */
    Boolean getSessionsEnabled();

    Duration getSessionsRestartTimeout();

    Double getSamplingRate();
}
