package options;

import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

// CameraX OptionsBundle helpers: the option key order and an immutable snapshot.
public final class Options {
    /**
     * Orders by id alone, so two options with equal ids count as one key.
     */
    public static final Comparator<Option> KEY_ORDER = (a, b) -> a.id.compareTo(b.id);

    public static Object from(MutableOptions options) {
        // A new map, so later inserts into options leave the returned map unchanged.
        TreeMap<Option, Object> copy = new TreeMap<>(KEY_ORDER);
        copy.putAll(options.values);
        return Collections.unmodifiableMap(copy);
    }
}
