package reflect;

// Constructs an object on demand (an EnumSet, or an upload task).
public interface ObjectConstructor {
    /**
     * Returns Object, so callers cast to the type they expect.
     */
    Object createEmptyEnumSet();

    Object createTuple();
}
