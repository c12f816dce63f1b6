// Stand-in for Firebase Crashlytics: recorded exceptions are only logged.
package crash;

import android.util.Log;

public final class CrashReporter {
    public void record(Throwable error) {
        Log.e("CrashReporter", "Recorded exception", error);
    }
}
