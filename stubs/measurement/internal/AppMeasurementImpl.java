// Stand-in for the GMS measurement event service: nothing is recorded.
package measurement.internal;

import android.os.Bundle;

public class AppMeasurementImpl implements ChoiceListener {
    public Object context;

    public void setUserRecord(UserRecord userRecord) {
    }

    public void updateSession(boolean force, long timeMillis) {
    }

    public void logEventInternal(String name, String origin, long timestamp, Bundle params, boolean forceUpload, boolean isSelfNotified, boolean isAuthorized) {
    }

    public static void applyUserRecord(AppMeasurementImpl service, UserRecord userRecord, long timeMillis, boolean flag, boolean force) {
    }

    public static void onUserRecordChanged(AppMeasurementImpl service, UserRecord userRecord, UserRecord previous) {
    }
}
