/*
 * A LinkedHashMap subclass with no added members, so iteration follows insertion order.
 */
package app.listeners;

import java.util.LinkedHashMap;

public final class OrderedMap extends LinkedHashMap {
}
