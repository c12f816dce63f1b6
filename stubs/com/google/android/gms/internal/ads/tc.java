// Stand-in for the mobile ads SDK (bundled media player) audio capabilities receiver owner.
package com.google.android.gms.internal.ads;

public class tc {
    public Object A;
    public Object B;

    public void j(Object capabilities) {
    }
}
