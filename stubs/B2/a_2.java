// Stand-in for the mobile ads SDK InterstitialAd.
package B2;

import android.app.Activity;

public abstract class a_2 {
    // show
    public abstract void b(Activity activity);
}
