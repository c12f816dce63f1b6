/*
 * Holds a shared named symbol, NULL, that serves as a marker object.
 */
package app.flow.internal;

import symbols.NamedSymbol;

public abstract class Sentinels {
  public static final NamedSymbol NULL_SENTINEL = new NamedSymbol("NULL", 7);
}
