// Stand-in for the mobile ads SDK VideoLifecycleCallbacks.
package com.google.android.gms.internal.ads;

public class Kl {
}
