package relay;

import messaging.Payload;

// Passes a web message payload on.
public interface MessageRelay {
    /**
     * The payload carries either text or bytes, as its type field tells.
     */
    void send(Payload payload);
}
