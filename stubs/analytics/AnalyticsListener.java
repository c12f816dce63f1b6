// Stand-in for the Firebase Crashlytics analytics event logger interface.
package analytics;

import android.os.Bundle;

public interface AnalyticsListener {
    void maybeLogAppExceptionEvent(Bundle params);
}
