package app.listeners;

/**
 * Kind 18: the lock service behind an overlay's "help" link (RecoveryClickListener sends the user
 * home through it).
 */
public final class CancelListener {
    /**
     * Plain holder: this class only stores service and kind.
     */
    public final Object service;
    public final int kind;

    public CancelListener(Object service, int kind) {
        this.service = service;
        this.kind = kind;
    }
}
