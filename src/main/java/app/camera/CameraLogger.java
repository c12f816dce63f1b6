/*
 * Thin wrappers over android.util.Log: the tag passes through unchanged, and the level check and
 * warning go straight to Log.
 */
package app.camera;

import android.util.Log;

// Camera logger: tag, level check and warning.
public final class CameraLogger {
    public static String logTag(String tag) {
        return tag;
    }

    public static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
