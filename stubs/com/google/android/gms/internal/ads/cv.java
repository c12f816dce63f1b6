// Stand-in for the mobile ads SDK (bundled media player) network type observer.
package com.google.android.gms.internal.ads;

public class cv {
    public int networkType;

    public static void g(cv observer, int networkType) {
        observer.networkType = networkType;
    }
}
