/*
 * Passes function and arity, in TypeIntrinsics' order, to Kotlin's arity check before a cast, and
 * returns its result.
 */
package jvm;

import kotlin.jvm.internal.TypeIntrinsics;

// Kotlin's TypeIntrinsics arity check.
public final class TypeChecks {
  public static Object checkArity(int arity, Object function) {
    return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
  }
}
