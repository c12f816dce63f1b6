/*
 * Runs one of two follow-up jobs for the vault item screen. Modes 0 and 1 both dismiss the
 * progress dialog and finish the screen; VaultSaveTask posts them once its own work ends. Any
 * other mode copies the item from the private mediaDir into a new temporary file in the public
 * Documents folder and keeps that file as tempFile. It then queues the next step on the UI thread.
 * In every case of this path, the dialog is passed to a UI-thread step at the end, whether the
 * copy worked or not.
 */
package app.listeners;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Environment;

import app.locker.AppUtils;
import app.util.ActionRunnable;

import com.app.protector.locker.free.activities.VaultItemViewActivity;

import java.io.File;

// modes 0 and 1 dismiss the dialog and finish; other values copy the item into a temporary file in Documents
public final class DismissDialogTask implements Runnable {
    public final int mode;
    public final VaultItemViewActivity activity;
    public final ProgressDialog dialog;

    public DismissDialogTask(
        final VaultItemViewActivity activity,
        final ProgressDialog dialog,
        final int mode
    ) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        final VaultItemViewActivity activity = this.activity;
        final Dialog dialog = this.dialog;
        switch (this.mode) {
            case 0 : {
                dialog.dismiss();
                activity.finish();
                return;
            }
            case 1 : {
                dialog.dismiss();
                activity.finish();
                return;
            }
            default : {
                activity.getClass();
                try {
                    // Mode 0 is Context.MODE_PRIVATE. getDir creates mediaDir if it is absent, and
                    // savedName names the item's file inside it.
                    final File dir = activity.getDir(
                        "mediaDir",
                        0
                    );
                    final File file = new File(
                        dir,
                        activity.savedName
                    );
                    // createTempFile puts a generated number between the fixed prefix and
                    // savedName used as suffix. For example, savedName photo.jpg gives 255886_,
                    // then digits, then photo.jpg.
                    activity.tempFile = File.createTempFile(
                        "255886_",
                        activity.savedName,
                        Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOCUMENTS
                        )
                    );
                    VaultItemViewActivity.copyFile(
                        file,
                        activity.tempFile
                    );
                    // Reached only after the copy returns, since any exception jumps past this to
                    // the toast.
                    activity.runOnUiThread(new ActionRunnable(activity, 18));
                } catch (final Exception ex) {
                    ex.printStackTrace();
                    AppUtils.showToast(
                        activity,
                        2131755125,
                        true
                    );
                } finally {
                    // Placed in finally so it runs after both success and failure. runOnUiThread
                    // lets this step be queued from a background thread.
                    activity.runOnUiThread(new ActionRunnable(dialog, 17));
                }
            }
        }
    }
}
