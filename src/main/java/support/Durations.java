/*
 * Lets Java call kotlin.time toDuration with an int and get the Duration's raw long.
 */
package support;

import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

// kotlin.time duration conversion.
public final class Durations {
    public static long toDuration(int value, DurationUnit unit) {
        return DurationKt.toDuration(value, unit);
    }
}
