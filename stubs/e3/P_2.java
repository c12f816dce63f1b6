// Stand-in for the mobile ads SDK interstitial holder: no interstitial ever loads, so u stays null.
package e3;

import android.app.Activity;
import android.util.Log;

import B2.a_2;

public class P_2 {
    public final Activity t;
    public a_2 u;

    public P_2(Activity activity) {
        this.t = activity;
    }

    // Loads an interstitial; there is no ad server here, so the load fails at once.
    public void C() {
        this.u = null;
        Log.d("Ads", "Interstitial failed to load: no ads here");
    }
}
