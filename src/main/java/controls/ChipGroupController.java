package controls;

import java.util.WeakHashMap;

// Broadcast fan-out registry: receivers and their intent filters.
public final class ChipGroupController {
    /**
     * Weak keys let a receiver be collected once nothing else holds it; its entry then disappears.
     */
    public final WeakHashMap receiverFilters = new WeakHashMap();
}
