// Stand-in for a mobile ads SDK (bundled media player) broadcast owner.
package com.google.android.gms.internal.ads;

public class a6 {
    public void c(int reason) {
    }
}
