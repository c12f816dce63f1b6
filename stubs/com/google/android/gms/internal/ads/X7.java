// Stand-in for the mobile ads SDK flag registry.
package com.google.android.gms.internal.ads;

public final class X7 {
    public static final U7 Ba = new U7(Boolean.FALSE);
}
