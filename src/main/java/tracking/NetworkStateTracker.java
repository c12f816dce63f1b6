package tracking;

// WorkManager's NetworkStateTracker (pre-API 24): re-reads and publishes the network state.
public abstract class NetworkStateTracker {
    /**
     * 22 characters, within the 23-character tag limit of older Android releases.
     */
    public static final String TAG = "WM-NetworkStateTracker";

    public abstract Object readState();

    public abstract void setState(Object state);
}
