package jobs;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;

// The context key of kotlinx Job (Job.Key).
public final class JobKey {
  /**
   * Same key as Job.Key, so looking it up in a context finds the coroutine's Job.
   */
  public static final CoroutineContext.Key INSTANCE = Job.Key;
}
