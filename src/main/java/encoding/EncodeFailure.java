package encoding;

/** Thrown when a value has no encoder. */
public final class EncodeFailure extends RuntimeException {
    /**
     * Unchecked, so encoders can throw it without declaring it.
     */
    public EncodeFailure(String message) {
        super(message);
    }
}
