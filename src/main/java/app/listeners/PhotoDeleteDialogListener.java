/*
 * Confirms deletion of an intruder photo: the press removes the photo path from the
 * saved_photo_key list in AppSettingsStore and closes the photo screen. The which argument is not
 * checked, so the listener is meant only for the confirm button, which is where
 * PhotoViewClickListener attaches it.
 */
package app.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.app.protector.locker.free.activities.IntrudersPhotoViewActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

public final class PhotoDeleteDialogListener implements DialogInterface.OnClickListener {
    public final IntrudersPhotoViewActivity activity;
    /**
     * Holds the path captured when the dialog was built, and it is the exact entry removed from
     * the stored list.
     */
    public final String photoPath;

    public PhotoDeleteDialogListener(final IntrudersPhotoViewActivity activity,
                                     final String photoPath) {
        this.activity = activity;
        this.photoPath = photoPath;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final Activity activity = this.activity;
        final String photoPath = this.photoPath;
        activity.getClass();
        AppSettingsStore.getInstance(activity).removeItem(
            "saved_photo_key",
            photoPath
        );
        activity.finish();
    }
}
