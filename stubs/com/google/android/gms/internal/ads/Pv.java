// Stand-in for a mobile ads SDK overlay event.
package com.google.android.gms.internal.ads;

public final class Pv {
    public int a;
    public String b;
}
