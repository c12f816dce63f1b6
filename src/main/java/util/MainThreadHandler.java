/*
 * Creates one Handler on the main Looper on first request and returns that same one afterwards.
 */
package util;

import android.os.Handler;
import android.os.Looper;

// Glide's Util.getUiThreadHandler().
public final class MainThreadHandler {
    private static Handler handler;

    /**
     * Synchronized so two first callers cannot each create a Handler.
     */
    public static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
