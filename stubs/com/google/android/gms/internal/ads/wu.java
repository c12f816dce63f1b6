// Stand-in for the mobile ads SDK (bundled media player) telephony display-info callback.
package com.google.android.gms.internal.ads;

import android.telephony.TelephonyCallback;

public final class wu extends TelephonyCallback {
    public final cv observer;

    public wu(cv observer) {
        this.observer = observer;
    }
}
