/*
 * Reacts to a compound button's new checked state in one of two ways chosen by mode. Mode 0
 * belongs to the intruder screen. If camera permission is granted, it stores the new state under
 * take_photo; otherwise it requests the camera permission and leaves the stored value as it was.
 * Other modes cast the callback to a Chip. When a chip group reference is present, the change goes
 * to that group's controller, and it is then forwarded to a further listener when one is set.
 */
package app.listeners;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import app.profile.session.TaggedDelegate;
import app.ui.ChipGroupController;
import chips.ChipGroupRef;
import androidx.core.app.ActivityCompat;

import com.app.protector.locker.free.activities.IntrudersActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

// mode 0 toggles the intruder photo setting, other values pass a chip's check change on
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 selects the intruder photo switch; any other value selects the chip path.
     */
    public final int mode;
    public final KeyEvent.Callback callback;

    public CheckedChangeListener(final KeyEvent.Callback callback, final int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        final KeyEvent.Callback callback = this.callback;
        switch (this.mode) {
            case 0 : {
                final IntrudersActivity activity = (IntrudersActivity) callback;
                activity.getClass();
                // A result of 0 is PackageManager.PERMISSION_GRANTED, and only then is the switch
                // state saved.
                if (ActivityCompat.checkSelfPermission(
                    activity,
                    "android.permission.CAMERA"
                ) == 0) {
                    AppSettingsStore.getInstance(activity).putBoolean(
                        "take_photo",
                        isChecked
                    );
                } else {
                    // Collects only the permissions still missing. Camera is checked again here,
                    // so an empty list means no request is made.
                    final ArrayList list = new ArrayList();
                    if (ActivityCompat.checkSelfPermission(
                        activity,
                        "android.permission.CAMERA"
                    ) != 0) {
                        list.add("android.permission.CAMERA");
                    }
                    if (!list.isEmpty()) {
                        // The grant or denial is delivered back to the activity's permission
                        // result callback, tagged with cameraRequestCode. The toggle state is not
                        // stored on this path.
                        ActivityCompat.requestPermissions(
                            activity,
                            (String[]) list.toArray(new String[0]),
                            activity.cameraRequestCode
                        );
                    }
                }
                return;
            }
            default : {
                final Chip chip = (Chip) callback;
                final ChipGroupRef chipGroupRef = null;
                if (chipGroupRef != null) {
                    final ChipGroupController chipGroupController = (ChipGroupController) ((TaggedDelegate) chipGroupRef).delegate;
                    // checkChip or uncheckChip returns whether the group changed, and uncheckChip
                    // also receives the controller's selectionRequired flag. Only a true result
                    // triggers notifyCheckedChanged, so a toggle that changes nothing sends no
                    // notice.
                    if (isChecked ? chipGroupController.checkChip(chip) : chipGroupController.uncheckChip(
                        chip,
                        chipGroupController.selectionRequired
                    )) {
                        chipGroupController.notifyCheckedChanged();
                    }
                }
                CompoundButton.OnCheckedChangeListener listener = null;
                if (listener != null) {
                    listener.onCheckedChanged(
                        compoundButton,
                        isChecked
                    );
                }
            }
        }
    }
}
