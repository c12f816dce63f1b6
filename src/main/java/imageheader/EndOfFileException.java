package imageheader;

import java.io.IOException;

// Thrown when an image header ends early.
public final class EndOfFileException extends IOException {
    /**
     * It is an IOException, so existing header-reading error handling also catches it.
     */
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
