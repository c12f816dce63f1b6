// Stand-in for the mobile ads SDK interstitial loader started after consent (which never loads).
package consentsdk;

import android.app.Activity;

import e3.P_2;

public final class ConsentLoader extends P_2 {
    public ConsentLoader(Activity activity) {
        super(activity);
    }

    public void load() {
        C();
    }
}
