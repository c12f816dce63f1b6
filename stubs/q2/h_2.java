// Stand-in for the mobile ads SDK BaseAdView: no ad ever loads, a load reports failure to the listener.
package q2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import ads.BannerAdListener;

public class h_2 extends View {
    public e_2 adSize;
    public String adUnitId;
    public BannerAdListener adListener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(BannerAdListener adListener) {
        this.adListener = adListener;
    }

    // loadAd: there is no ad server here, so the failure is reported on the main thread.
    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad();
                }
            }
        });
    }
}
