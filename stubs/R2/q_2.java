// Stand-in for the mobile ads SDK overlay state that reports overlay events.
package R2;

import android.util.Log;

import java.util.HashMap;

public final class q_2 {
    public String u;
    public Object v;
    public boolean t;

    public void e(String event, HashMap params) {
        Log.d("Ads", event + " " + params);
    }
}
