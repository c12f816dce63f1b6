// Stand-in for a mobile ads SDK base of one-axis bounds helpers.
package com.google.android.gms.internal.ads;

public abstract class H1_2 {
    public final int first;
    public final int second;

    public H1_2(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public abstract int a();

    public abstract int b();

    public abstract int c();

    public abstract int d();

    public abstract int e();
}
