/*
 * A continuation with the empty coroutine context that discards any result given to resumeWith.
 * EMPTY is a shared instance.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
  public static final EmptyContinuation EMPTY = new EmptyContinuation();

  @Override
  public final CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }

  @Override
  public final void resumeWith(Object result) {}
}
