package transport;

// The payload encoding of a transport (datatransport Encoding).
public final class Encoding {
    /**
     * Identified by name alone; the name is not checked here.
     */
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }
}
