// Stand-in for a mobile ads SDK (bundled media player) broadcast owner.
package com.google.android.gms.internal.ads;

public class x5_2 {
    public void c() {
    }
}
