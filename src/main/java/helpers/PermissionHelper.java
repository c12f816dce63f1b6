package helpers;

// Guava's Preconditions/Strings helpers (shaded) used by the index checks.
public final class PermissionHelper {
    public static String format(String template, Object... args) {
        return String.format(template, args);
    }

    public static Object checkNotNull(Object reference, String message) {
        if (reference == null) {
            // The message becomes the exception's text; a null reference never returns.
            throw new NullPointerException(message);
        }
        return reference;
    }
}
