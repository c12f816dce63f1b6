// Stand-in for the mobile ads SDK (bundled media player) audio capabilities reader.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;

public final class IH {
    public static Object c(Context context, Intent intent, FG attributes, MH device) {
        return intent;
    }
}
