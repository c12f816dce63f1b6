// Stand-in for the mobile ads SDK banner AdListener: hides its container when the ad fails to load.
package ads;

import android.widget.FrameLayout;

public final class BannerAdListener {
    public final FrameLayout container;

    public BannerAdListener(FrameLayout container) {
        this.container = container;
    }

    public void onAdFailedToLoad() {
        this.container.setVisibility(8);
    }
}
