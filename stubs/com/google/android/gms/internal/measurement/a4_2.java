// Stand-in for a GMS measurement feature-flag check.
package com.google.android.gms.internal.measurement;

public final class a4_2 {
    public static void a() {
    }
}
