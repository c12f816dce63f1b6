// Stand-in for the mobile ads SDK FullScreenContentCallback.
package com.google.ads.mediation;

public final class d_2 {
    public final Object owner;
    public final int kind;

    public d_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
