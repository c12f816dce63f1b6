package sessions;

// The transformer that encodes a session event for the transport.
public final class DialogActionListener {
    public final Object host;
    public final int kind;

    /**
     * Both values are stored as given; kind is not range-checked here.
     */
    public DialogActionListener(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
