/*
 * A two-argument function that ignores its element argument and returns the count plus one, so a
 * fold over a coroutine context counts its elements.
 */
package app.flow.internal;

import kotlin.coroutines.CoroutineContext.Element;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class CountAccumulator extends Lambda implements Function2 {
  public static final CountAccumulator COUNTER = new CountAccumulator(2);

  public CountAccumulator(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object o, Object p1) {
    int count = ((Number) o).intValue();
    Element element = (Element) p1;
    return count + 1;
  }
}
