// Stand-in for the GMS measurement client: queued events are only logged.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public class i0_2 {
    public void f(r0_2 event) {
        Log.d("Measurement", "Event dropped: " + event.origin + "/" + event.name);
    }
}
