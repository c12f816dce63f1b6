package messaging;

// A web message payload: type 0 is a string, type 1 an array buffer.
public final class Payload {
    /**
     * Tells which of text and bytes is set; the other one stays null.
     */
    public final int type;
    public final String text;
    public final byte[] bytes;

    public Payload(String text) {
        this.type = 0;
        this.text = text;
        this.bytes = null;
    }

    public Payload(byte[] bytes) {
        this.type = 1;
        this.text = null;
        this.bytes = bytes;
    }
}
