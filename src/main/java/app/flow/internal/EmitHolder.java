/*
 * Publishes the shared emit reference as a three-argument function after checking that its arity
 * is 3.
 */
package app.flow.internal;

import kotlin.jvm.functions.Function3;

import jvm.TypeChecks;

public abstract class EmitHolder {
  public static final Function3 EMIT_FUNCTION;

  static {
    EmitReference ref = EmitReference.EMIT;
    TypeChecks.checkArity(3, ref);
    EMIT_FUNCTION = ref;
  }
}
