// Stand-in for the mobile ads SDK flag reader: every flag keeps its default value.
package com.google.android.gms.internal.ads;

public final class FlagReader {
    public Object a(U7 flag) {
        return flag.defaultValue;
    }
}
