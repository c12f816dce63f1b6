/*
 * Each get call asks the held Context for the connectivity system service and returns it as a
 * plain Object, without caching it.
 */
package suppliers;

import android.content.Context;

import util.ConnectivityManagerProvider;

// Glide's supplier of the ConnectivityManager from a Context.
public final class ContextSupplier implements ConnectivityManagerProvider {
    public final Context context;

    public ContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
