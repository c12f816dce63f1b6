// Stand-in for a mobile ads SDK result callback (error or value).
package com.google.android.gms.internal.ads;

public interface Ay {
    void onError(Throwable error);

    void submitCallback(Object result);
}
