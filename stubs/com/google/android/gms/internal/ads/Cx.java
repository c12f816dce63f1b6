// Stand-in for the mobile ads SDK (bundled media player) device SDK level.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class Cx {
    public static final int a = Build.VERSION.SDK_INT;
}
