// Stand-in for the mobile ads SDK "initialised" flag; it is set once consent allows ad requests.
package ads;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AdsState {
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
