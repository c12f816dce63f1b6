package flows;

import kotlin.coroutines.Continuation;

// A suspending action that completes with Unit.
public interface SuspendAction {
    /**
     * Returns Unit when done, or Kotlin's suspended marker if the action suspends.
     */
    Object getUnit(Continuation continuation);
}
