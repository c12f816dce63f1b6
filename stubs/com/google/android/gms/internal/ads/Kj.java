// Stand-in for a mobile ads SDK result receiver.
package com.google.android.gms.internal.ads;

public class Kj implements uE {
    @Override
    public void u1(Object result) {
    }
}
