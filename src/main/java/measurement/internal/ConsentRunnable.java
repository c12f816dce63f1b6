/*
 * Deferred task that applies a new UserRecord to an AppMeasurementImpl. When run, it stores the
 * record and refreshes the session only while the session-update flag is off. It then applies the
 * record with the stored timestamp and force flag, and reports the change together with the
 * updated setting.
 */
package measurement.internal;

import com.google.android.gms.internal.measurement.e3_2;

public final class ConsentRunnable implements Runnable {
    public final AppMeasurementImpl service;
    public final UserRecord userRecord;
    public final UserRecord updatedSetting;
    public final long sessionTime;
    public final long previousTimestamp;
    public final boolean forceFlag;

    public ConsentRunnable(AppMeasurementImpl service, UserRecord userRecord, long sessionTime, long previousTimestamp, boolean forceFlag, UserRecord updatedSetting) {
        this.userRecord = userRecord;
        this.sessionTime = sessionTime;
        this.previousTimestamp = previousTimestamp;
        this.forceFlag = forceFlag;
        this.updatedSetting = updatedSetting;
        this.service = service;
    }

    @Override
    public final void run() {
        AppMeasurementImpl service = this.service;
        UserRecord userRecord = this.userRecord;
        service.setUserRecord(userRecord);
        e3_2.a();
        // When FlagRegistry.sessionUpdateFlag is enabled, this step is skipped and sessionTime
        // goes unused.
        if (!((MeasurementContext) service.context).config.isEnabled(null, FlagRegistry.sessionUpdateFlag)) {
            service.updateSession(false, sessionTime);
        }
        // The fourth argument is true here, while TaskRunnable's kind 0 path passes false and also
        // never updates the session.
        AppMeasurementImpl.applyUserRecord(this.service, userRecord, previousTimestamp, true, forceFlag);
        AppMeasurementImpl.onUserRecordChanged(service, userRecord, updatedSetting);
    }
}
