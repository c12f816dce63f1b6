// Stand-in for the GMS measurement main-thread check.
package util;

import android.os.Looper;

public final class ThreadChecker {
    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
