/*
 * Runs one monitor operation, chosen by mode, on the monitor's executor. Mode 0 stores a first
 * reading and then registers the receiver. Mode 1 unregisters only when registration succeeded.
 * Any other mode takes a fresh reading. Only a change from the stored value is reported, by
 * posting a ConnectivityCallback to the main thread.
 */
package app.network;

import android.content.IntentFilter;
import android.util.Log;

import util.MainThreadHandler;
import callbacks.ConnectivityCallback;

public final class ConnectivityTask implements Runnable {
    public final ConnectivityMonitor monitor;
    public final int mode;

    //mode 0 = register, 1 = unregister, 2 = onReceive

    public ConnectivityTask(ConnectivityMonitor monitor, int mode) {
        this.mode = mode;
        this.monitor = monitor;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The reading is taken before registering, so the first broadcast is compared with
                // the real state rather than the default false.
                monitor.connected = monitor.isNetworkConnected();
                try {
                    monitor.context.registerReceiver(monitor.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    monitor.registered = true;
                    break;
                } catch (SecurityException e) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
                        Log.w("ConnectivityMonitor", "Failed to register", e);
                    }
                    // Leaves registered false, so a later unregister task skips unregisterReceiver
                    // for a receiver that was never added.
                    monitor.registered = false;
                    break;
                }
            }
            case 1: {
                // unregisterReceiver throws for a receiver that is not registered, so the flag
                // gates the call; two unregister tasks in a row unregister once.
                if (monitor.registered) {
                    monitor.registered = false;
                    monitor.context.unregisterReceiver(monitor.receiver);
                }
                break;
            }
            default: {
                boolean wasConnected = monitor.connected;
                monitor.connected = monitor.isNetworkConnected();
                // If the old value is false and the new one is true, one callback carries true;
                // repeated broadcasts with an unchanged state post nothing.
                if (wasConnected != monitor.connected) {
                    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + monitor.connected);
                    }
                    // Posted rather than called here, so the callback runs on the main thread and
                    // not on the executor's worker.
                    MainThreadHandler.handler().post(new ConnectivityCallback(monitor, monitor.connected, 2));
                }
                break;
            }
        }
    }
}
