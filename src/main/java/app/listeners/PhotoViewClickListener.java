/*
 * Handles the intruder photo screen's buttons, chosen by mode. Mode 0 finishes the screen. Mode 1
 * builds a confirmation dialog with no title, whose confirm button deletes through
 * PhotoDeleteDialogListener and whose other button has no listener. Any other mode passes the
 * photo path to BitmapLoader.shareFile.
 */
package app.listeners;

import android.view.View;

import app.support.DialogParams;
import app.ui.AlertDialogBuilder;

import app.imaging.BitmapLoader;

import com.app.protector.locker.free.activities.IntrudersPhotoViewActivity;

// mode 0 closes the screen, 1 asks before deleting the photo, other values share it
public final class PhotoViewClickListener implements View.OnClickListener {
    public final int mode;
    public final IntrudersPhotoViewActivity activity;

    public PhotoViewClickListener(final IntrudersPhotoViewActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final IntrudersPhotoViewActivity activity = this.activity;
        switch (this.mode) {
            case 0 : {
                activity.finish();
                return;
            }
            case 1 : {
                // The path is read at click time and bound into the delete listener, so the dialog
                // acts on the photo shown when it opened.
                final String photoPath = activity.photoPath;
                final AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                final DialogParams params = (DialogParams) builder.params;
                // Title and message are set directly on the builder's params; with a null title
                // the dialog shows only its message.
                params.title = null;
                params.message = activity.getString(2131755351);
                builder.setPositiveButton(
                    2131755375,
                    new PhotoDeleteDialogListener(
                        activity,
                        photoPath
                    )
                );
                builder.setNegativeButton(
                    2131755269,
                    null
                );
                builder.show();
                return;
            }
            default : {
                BitmapLoader.shareFile(
                    activity,
                    activity.photoPath
                );
            }
        }
    }
}
