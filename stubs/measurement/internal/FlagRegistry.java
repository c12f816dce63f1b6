// Stand-in for the GMS measurement flag registry.
package measurement.internal;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
    public static final List allFlags = new ArrayList();
    public static final FlagCache sessionUpdateFlag = new FlagCache("measurement.session_update", Boolean.FALSE, null);
}
