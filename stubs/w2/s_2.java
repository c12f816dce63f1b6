// Stand-in for the mobile ads SDK wrapper of a full-screen content callback.
package w2;

import com.google.ads.mediation.d_2;

public final class s_2 {
    public final d_2 callback;

    public s_2(d_2 callback) {
        this.callback = callback;
    }
}
