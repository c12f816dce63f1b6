// Stand-in for the mobile ads SDK wrapper of video lifecycle callbacks.
package adsvideo;

import com.google.android.gms.internal.ads.Kl;

public final class VideoLifecycleCallbacksWrapper {
    public final Kl callbacks;

    public VideoLifecycleCallbacksWrapper(Kl callbacks) {
        this.callbacks = callbacks;
    }
}
