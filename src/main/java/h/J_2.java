package h;

import android.content.Intent;

import app.locker.ui.OnSelectionChangedListener;
import app.ui.UserAppsFragment;

/**
 * Kind 14 (no target) is the ads request builder handed to q2.d_2. Kind 17: a lock toggle in the
 * user apps list tells the locked list to refresh.
 */
public final class J_2 implements OnSelectionChangedListener {
    public final Object target;
    public final int kind;

    public J_2(int kind) {
        this(null, kind);
    }

    public J_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSelectionChanged() {
        ((UserAppsFragment) target).host.sendBroadcast(new Intent("update_locked_apps_fragment"));
    }
}
