// Stand-in for the mobile ads SDK start-up with an interstitial preload (which never loads).
package ads;

import android.app.Activity;

import e3.P_2;

public final class AdManager extends P_2 {
    public AdManager(Activity activity) {
        super(activity);
    }

    public void initialize() {
        C();
    }
}
