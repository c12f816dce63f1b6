/*
 * Tracks whether the device has a connected active network, and keeps a connectivity-change
 * receiver registered between register and unregister calls. Both calls only queue a
 * ConnectivityTask on the shared serial executor. Registration, unregistration and each
 * post-broadcast recheck therefore run one at a time, in the order they were submitted, on that
 * executor's worker rather than the caller's thread. The connected and registered flags are
 * volatile because those tasks write them while other threads may read them.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Executor;

import suppliers.ContextSupplier;
import util.ConnectivityManagerProvider;

public final class ConnectivityMonitor implements LifecycleMonitor {

    /**
     * Static, so tasks from every monitor instance share one queue and never overlap.
     */
    public static final Executor executor = AsyncTask.SERIAL_EXECUTOR;
    public final Context context;
    public volatile boolean connected;
    public final ConnectivityListener listener;
    public volatile boolean registered;
    public final DispatchingReceiver receiver;
    public final ConnectivityManagerProvider connectivityManagerSupplier;

    public ConnectivityMonitor(Context context, ContextSupplier managerSupplier, ConnectivityListenerFactory listener) {
        // Kind 0 makes each received broadcast come back to this monitor as a recheck task.
        this.receiver = new DispatchingReceiver(this, 0);
        this.context = context.getApplicationContext();
        this.connectivityManagerSupplier = managerSupplier;
        this.listener = listener;
    }

    @Override
    public final void unregister() {
        executor.execute(new ConnectivityTask(this, 1));
    }

    @Override
    public final boolean register() {
        executor.execute(new ConnectivityTask(this, 0));
        // Returns true before the task has run, so the result says nothing about success; only the
        // registered flag shows that, once the task is done.
        return true;
    }

    public final boolean isNetworkConnected() {
        boolean isConnected = true;
        NetworkInfo networkInfo;
        try {
            networkInfo = ((ConnectivityManager) connectivityManagerSupplier.get()).getActiveNetworkInfo();
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                Log.w("ConnectivityMonitor", "Failed to determine connectivity status when connectivity changed", e);
            }
            // A failed lookup counts as connected, so an error never reports the device as
            // offline.
            return true;
        }
        // A missing active network and one that exists but is not connected both give false.
        if (networkInfo == null || !networkInfo.isConnected()) {
            isConnected = false;
        }
        return isConnected;
    }
}
