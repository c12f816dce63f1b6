/*
 * Supplies a flag's current value; FlagCache falls back to its default when getValue throws
 * IllegalStateException or SecurityException.
 */
package measurement.internal;

public interface ValueSupplier
{
    Object getValue();
}
