/*
 * Captures the arguments of one event-logging call so it can be queued and executed later. run
 * hands them unchanged to AppMeasurementImpl.logEventInternal.
 */
package measurement.internal;

import android.os.Bundle;

public final class EventLogRunnable implements Runnable {
    public final AppMeasurementImpl service;
    public final String eventName;
    public final String eventOrigin;
    public final Bundle eventParams;
    public final long timestamp;
    public final boolean forceUpload;
    public final boolean isSelfNotified;
    public final boolean isAuthorized;

    /**
     * The parameter order matches logEventInternal, with timestamp before eventParams, not the
     * field declaration order, so a positional mix-up between them would still compile only if
     * types matched.
     */
    public EventLogRunnable(AppMeasurementImpl service, String eventName, String eventOrigin, long timestamp, Bundle eventParams, boolean forceUpload, boolean isSelfNotified, boolean isAuthorized) {
        this.eventName = eventName;
        this.eventOrigin = eventOrigin;
        this.timestamp = timestamp;
        this.eventParams = eventParams;
        this.forceUpload = forceUpload;
        this.isSelfNotified = isSelfNotified;
        this.isAuthorized = isAuthorized;
        this.service = service;
    }

    @Override
    public final void run() {
        service.logEventInternal(eventName, eventOrigin, timestamp, eventParams, forceUpload, isSelfNotified, isAuthorized);
    }
}
