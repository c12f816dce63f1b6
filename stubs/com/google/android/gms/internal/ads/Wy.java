// Stand-in for a mobile ads SDK error result.
package com.google.android.gms.internal.ads;

public final class Wy {
    public final String message;
    public final int code;

    public Wy(String message, int code) {
        this.message = message;
        this.code = code;
    }
}
