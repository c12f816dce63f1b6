// Stand-in for the mobile ads SDK overlay event listener.
package com.google.android.gms.internal.ads;

public interface jv {
}
