package symbols;

// kotlinx.coroutines.internal.Symbol: a named marker object.
public final class NamedSymbol {
  /**
   * Both arguments are ignored; instances differ only by identity.
   */
  public NamedSymbol(String symbol, int flags) {}
}
