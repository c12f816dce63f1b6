package screen;

import android.content.Context;

// Ads SDK holder of the context a share chooser is launched from.
public final class AppInstanceInfo {
    /**
     * Null until assigned, so readers see null before first set.
     */
    public Context context;
}
