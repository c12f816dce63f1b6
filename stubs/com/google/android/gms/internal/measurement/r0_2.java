// Stand-in for the GMS measurement client's log-event task.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Only holds the event; nothing here sends it.
 */
public final class r0_2 {
    public final i0_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;

    public r0_2(i0_2 client, String origin, String name, Bundle params) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }
}
