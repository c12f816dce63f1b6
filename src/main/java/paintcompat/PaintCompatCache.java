package paintcompat;

/** Per-thread pair of Rects reused when comparing text bounds. */
public final class PaintCompatCache {
    /**
     * Each thread gets its own value, so no locking is needed.
     */
    public static final ThreadLocal<Object> rectPairs = new ThreadLocal<>();
}
