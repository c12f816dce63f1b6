// Stand-in for the mobile ads SDK ad-session tracker.
package com.google.android.gms.internal.ads;

import java.util.HashMap;

public class Cd {
    public Object w = new HashMap();

    // Starts tracking the ad session with the given id.
    public static void S(Cd tracker, String adSessionId) {
    }
}
