package jobs;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// kotlinx JobSupport as seen by the flow check: its parent-handle updater under the R8 name u.
public abstract class JobSupport {
  public static AtomicReferenceFieldUpdater u;
}
