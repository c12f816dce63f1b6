// Stand-in for a mobile ads SDK receiver of posted results.
package com.google.android.gms.internal.ads;

public interface uE {
    void u1(Object result);
}
