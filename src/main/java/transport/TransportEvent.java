package transport;

import sessions.SessionEvent;

// A session event queued on a transport with its priority.
public final class TransportEvent {
    public final SessionEvent payload;
    public final Priority priority;

    /**
     * Pairs an event with its priority; neither one is checked for null.
     */
    public TransportEvent(SessionEvent payload, Priority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
