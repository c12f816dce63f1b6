package jobs;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// kotlinx JobSupport as seen by the flow check: the updater of its parent handle.
public abstract class JobSupport {
  /**
   * Static and not assigned here, so it is null until set.
   */
  public static AtomicReferenceFieldUpdater parentHandleUpdater;
}
