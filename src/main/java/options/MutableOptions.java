/*
 * Works on the TreeMap it is given, not a copy. Option is not Comparable, so the map needs a
 * comparator such as Options.KEY_ORDER, which matches options by id.
 */
package options;

import java.util.TreeMap;

// CameraX MutableOptionsBundle: option values kept in a sorted map.
public final class MutableOptions {
    public final TreeMap<Option, Object> values;

    public MutableOptions(TreeMap values) {
        this.values = values;
    }

    public Object retrieve(Option option) {
        // Checks presence first, so a key mapped to null returns null rather than throwing.
        if (!values.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option.id);
        }
        return values.get(option);
    }

    public void insert(Option option, Object value) {
        values.put(option, value);
    }
}
