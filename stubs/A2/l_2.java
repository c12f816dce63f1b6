// Stand-in for the mobile ads SDK client logger.
package A2;

import android.util.Log;

public final class l_2 {
    public static void i(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
