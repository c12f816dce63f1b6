package delivery;

import callbacks.TaggedCallback;

import transport.TransportEvent;

// Sends transport events (datatransport Transport).
public interface Transport {
    /**
     * Each event is scheduled with its own callback for that event's result.
     */
    void schedule(TransportEvent event, TaggedCallback callback);
}
