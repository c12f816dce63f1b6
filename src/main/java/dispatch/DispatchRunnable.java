/*
 * A Runnable that shows a short toast naming an item that could not be handled, built from the
 * something_went_wrong string.
 */
package dispatch;

import android.widget.Toast;

import com.app.protector.locker.free.R;
import com.app.protector.locker.free.activities.VaultActivity;

import app.media.CameraHolder;

/**
 * Kind 9: tells the user that one picked item could not be imported into the vault.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object value;

    public DispatchRunnable(Object target, int kind, Object value) {
        this.target = target;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        // Both casts require target to be a VaultActivity and value a CameraHolder; any other type
        // throws ClassCastException, whatever kind holds.
        VaultActivity activity = (VaultActivity) target;
        // For a name of photo.jpg, the toast shows the something_went_wrong text, then ":
        // photo.jpg".
        Toast.makeText(activity, activity.getString(R.string.something_went_wrong) + ": " + ((CameraHolder) value).name, Toast.LENGTH_SHORT).show();
    }
}
