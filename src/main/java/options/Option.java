package options;

// A CameraX config option: its id, value class and optional token.
public final class Option {
    public final String id;
    public final Class valueClass;
    public final Object token;

    /**
     * token may be null, as it is for both TargetOptions entries.
     */
    public Option(String id, Class valueClass, Object token) {
        this.id = id;
        this.valueClass = valueClass;
        this.token = token;
    }
}
