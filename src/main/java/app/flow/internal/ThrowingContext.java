/*
 * A coroutine context that carries a throwable alongside a wrapped context. All four context
 * operations forward to the wrapped context, so lookups and folds behave exactly as they would on
 * that context. plus returns the wrapped context's result, which leaves out this wrapper and its
 * error.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

import kotlin.jvm.functions.Function2;

public final class ThrowingContext implements CoroutineContext {
  public final CoroutineContext context;
  public final Throwable error;

  public ThrowingContext(CoroutineContext context, Throwable error) {
    this.error = error;
    this.context = context;
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    return this.context.plus(context);
  }

  @Override
  public final CoroutineContext minusKey(Key key) {
    return this.context.minusKey(key);
  }

  @Override
  public final Object fold(Object initial, Function2 operation) {
    return this.context.fold(initial, operation);
  }

  @Override
  public final Element get(Key key) {
    return this.context.get(key);
  }
}
