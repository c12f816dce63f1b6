package callbacks;

// The schedule callback of a transport event (datatransport TransportScheduleCallback), by kind.
public final class TaggedCallback {
    /**
     * Selects the callback's behaviour; no other state is held.
     */
    public final int kind;

    public TaggedCallback(int kind) {
        this.kind = kind;
    }
}
