package time;

// A session timeout in kotlin.time.Duration raw form.
public final class Duration {
    /**
     * The raw long of a kotlin.time Duration, kept unconverted here.
     */
    public final long rawValue;

    public Duration(long rawValue) {
        this.rawValue = rawValue;
    }
}
