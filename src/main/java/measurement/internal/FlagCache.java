/*
 * Resolves one flag's value. An explicit value wins, then the default while FlagSettings.instance
 * is null, then, on the main thread, the last cached value. On a worker thread it first refreshes
 * cachedValue for every flag in FlagRegistry.allFlags from its supplier, then reads this flag's
 * supplier directly. The static refreshLock is shared by all caches and guards cachedValue reads
 * and writes.
 */
package measurement.internal;

import java.util.List;

import util.ThreadChecker;

public final class FlagCache
{
    public static final Object refreshLock = new Object();
    public final Object defaultValue;
    public final String flagName;
    public final Object valueLock;
    public final ValueSupplier valueSupplier;
    /**
     * A null value means not yet refreshed, no supplier, or the supplier threw
     * IllegalStateException during the last refresh.
     */
    public volatile Object cachedValue;

    public FlagCache(String flagName, Object defaultValue, ValueSupplier valueSupplier) {
        this.valueLock = new Object();
        this.cachedValue = null;
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.valueSupplier = valueSupplier;
    }

    public final Object resolveValue(final Object value) {
        synchronized (this.valueLock) {
        }
        if (value != null) {
            return value;
        }
        if (FlagSettings.instance == null) {
            return this.defaultValue;
        }
        synchronized (FlagCache.refreshLock) {
            // The main thread never calls suppliers; it returns defaultValue until a worker-thread
            // refresh has stored something.
            if (ThreadChecker.isMainThread()) {
                return (this.cachedValue == null) ? this.defaultValue : this.cachedValue;
            }
        }
        try {
            // An IllegalStateException from one supplier stores null for that cache only, while a
            // SecurityException ends the whole loop and leaves later caches unrefreshed.
            for (final FlagCache cache : (List<FlagCache>) FlagRegistry.allFlags) {
                if (ThreadChecker.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }
                Object refreshed = null;
                try {
                    final ValueSupplier valueSupplier = cache.valueSupplier;
                    if (valueSupplier != null) {
                        refreshed = valueSupplier.getValue();
                    }
                }
                catch (IllegalStateException ignored) {}
                synchronized (FlagCache.refreshLock) {
                    cache.cachedValue = refreshed;
                }
            }
        }
        catch (SecurityException ignored) {}
        if (this.valueSupplier == null) {
            return this.defaultValue;
        }
        try {
            return this.valueSupplier.getValue();
        }
        catch (SecurityException ignored) {
            return this.defaultValue;
        }
        catch (IllegalStateException ignored) {
            return this.defaultValue;
        }
    }
}
