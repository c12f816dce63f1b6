package imaging;

// Unboxed enum values are ordinal + 1 (0 stands for null).
public final class UnboxedEnums {
    public static int ordinal(int value) {
        // Value 3 gives ordinal 2; value 0, for null, gives -1.
        return value - 1;
    }
}
