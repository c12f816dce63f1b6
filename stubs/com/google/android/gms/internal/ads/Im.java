// Stand-in for the mobile ads SDK JavaScript session service.
package com.google.android.gms.internal.ads;

public class Im {
    public Object u;
}
