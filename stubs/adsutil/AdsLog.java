// Stand-in for the mobile ads SDK client logger.
package adsutil;

import android.util.Log;

public final class AdsLog {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
