// Stand-in for a mobile ads SDK ad-session entry.
package com.google.android.gms.internal.ads;

public class ru {
    // Finishes the session.
    public void a() {
    }
}
