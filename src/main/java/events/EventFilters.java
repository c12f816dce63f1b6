package events;

import java.util.Collections;
import java.util.Set;

import collect.FixedList;

// Origins, events and parameters the analytics connector refuses to log.
public final class EventFilters {
    /**
     * Both sets are empty and immutable, so no origin or event name is blocked.
     */
    public static final Set<String> blockedOrigins = Collections.emptySet();
    public static final Set<String> blockedEvents = Collections.emptySet();
    public static final FixedList blockedParams = new FixedList();
}
