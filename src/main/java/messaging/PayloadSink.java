package messaging;

// Takes web message payloads.
public interface PayloadSink {
    /**
     * Hands on one payload, which carries either text or bytes.
     */
    void sendMessage(Payload payload);
}
