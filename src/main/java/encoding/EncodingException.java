/*
 * A checked exception that carries only a message string to its caller.
 */
package encoding;

// CameraX's ImageUtil.CodecFailedException.
public final class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
