/*
 * Carries a monitor, the new connected state and a kind into a Runnable whose run does nothing, so
 * posting it has no effect.
 */
package callbacks;

import app.network.ConnectivityMonitor;

// Glide's connectivity-changed notification posted to the main thread.
public final class ConnectivityCallback implements Runnable {
    public final ConnectivityMonitor monitor;
    public final boolean connected;
    public final int kind;

    public ConnectivityCallback(ConnectivityMonitor monitor, boolean connected, int kind) {
        this.monitor = monitor;
        this.connected = connected;
        this.kind = kind;
    }

    @Override
    public void run() {}
}
