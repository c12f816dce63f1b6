// Stand-in for a mobile ads SDK value result.
package com.google.android.gms.internal.ads;

public final class k5_2 {
    public final Object value;
    public final int kind;

    public k5_2(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }
}
