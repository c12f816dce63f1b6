/*
 * Keeps one shared instance, reached through get(), whose debug forwards the tag and message to
 * Android's Log.d.
 */
package logging;

import android.util.Log;

// WorkManager's Logger.
public final class Logger {
    private static final Logger instance = new Logger();

    public static Logger get() {
        return instance;
    }

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
