/*
 * A function reference to FlowCollector.emit that can be called as a plain three-argument
 * function. EMIT is a shared instance.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EmitReference extends FunctionReferenceImpl implements Function3 {
  public static final EmitReference EMIT =
      new EmitReference(
          3,
          FlowCollector.class,
          "emit",
          "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
          0);

  public EmitReference(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object invoke(Object o, Object p1, Object p2) {
    // The first argument must be a FlowCollector and the third a Continuation. The second is the
    // value emitted, and emit's return value is passed back.
    return ((FlowCollector) o).emit(p1, (Continuation) p2);
  }
}
