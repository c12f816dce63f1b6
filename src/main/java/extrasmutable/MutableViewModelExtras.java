package extrasmutable;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.LinkedHashMap;
import java.util.Map;

/** Creation extras with a writable map, falling back to the extras it was built from. */
public final class MutableViewModelExtras extends CreationExtras {
    private final Map<CreationExtras.Key<?>, Object> values = new LinkedHashMap<>();
    private final CreationExtras initial;

    public MutableViewModelExtras(CreationExtras initial) {
        this.initial = initial;
    }

    /**
     * Returns the live map; writes through it change what later get calls return.
     */
    public Map<CreationExtras.Key<?>, Object> getMap() {
        return values;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(CreationExtras.Key<T> key) {
        // containsKey is checked instead of null, so a key mapped to null hides the initial value.
        return values.containsKey(key) ? (T) values.get(key) : initial.get(key);
    }
}
