package collect;

// An immutable list of fixed size.
public final class FixedList {
    private final Object[] items;

    public FixedList(Object... items) {
        this.items = items;
    }

    public int size() {
        return items.length;
    }

    public Object get(int index) {
        // An index outside 0 to size() - 1 throws ArrayIndexOutOfBoundsException.
        return items[index];
    }
}
