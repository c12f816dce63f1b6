package app.callback;

// A deferred value handed to Listener.handle (the Firebase components Provider).
public interface Event {
    /**
     * The receiving listener calls this when it needs the value.
     */
    Object get();
}
