package units;

import kotlin.Unit;

// kotlin.Unit under the name the suspend lambda uses.
public final class UnitValue {
    /**
     * The very same kotlin.Unit singleton, so identity comparisons with it hold.
     */
    public static final Unit INSTANCE = Unit.INSTANCE;
}
