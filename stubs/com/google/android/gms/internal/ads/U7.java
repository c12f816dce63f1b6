// Stand-in for a mobile ads SDK flag.
package com.google.android.gms.internal.ads;

public final class U7 {
    public final Object defaultValue;

    public U7(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
