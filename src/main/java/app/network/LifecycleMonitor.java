package app.network;

// Glide's FrameworkConnectivityMonitor contract.
public interface LifecycleMonitor {
    /**
     * Returns whether registration succeeded.
     */
    boolean register();

    /**
     * Undoes register.
     */
    void unregister();
}
