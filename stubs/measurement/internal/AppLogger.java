// Stand-in for the GMS measurement logger.
package measurement.internal;

import android.util.Log;

public class AppLogger {
    public final Channel warn = new Channel(Log.WARN);
    public final Channel verbose = new Channel(Log.VERBOSE);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(this.priority, "Measurement", message);
        }
    }
}
