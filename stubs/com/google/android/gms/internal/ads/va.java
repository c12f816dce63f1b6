// Stand-in for the mobile ads SDK interstitial implementation.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import B2.a_2;
import w2.J_2;

public final class va extends a_2 {
    public J_2 c;

    @Override
    public void b(Activity activity) {
    }
}
