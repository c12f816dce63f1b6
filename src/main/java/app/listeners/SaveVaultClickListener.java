/*
 * Starts a vault item action from a dialog button. Both modes show an indeterminate progress
 * dialog with the same message, then run VaultSaveTask on AsyncTask's shared executor. Mode 0 runs
 * task mode 0, which restores the item and drops its record. Any other mode runs task mode 1,
 * which drops the record and finishes. The Handler is created here, on the thread handling the
 * click, so the task can post the dialog's dismissal back to that thread.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Handler;

import com.app.protector.locker.free.activities.VaultItemViewActivity;

public final class SaveVaultClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final VaultItemViewActivity activity;

    public SaveVaultClickListener(final VaultItemViewActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.mode) {
            case 0 : {
                final VaultItemViewActivity activity = this.activity;
                activity.getClass();
                // new Handler() binds to the current thread's Looper, which is the UI thread for
                // dialog clicks. It has to exist before the background task starts.
                final Handler handler = new Handler();
                // The last argument true makes the dialog indeterminate, and the ellipsis is
                // appended to the resource text.
                final ProgressDialog progressDialog = ProgressDialog.show(
                    activity,
                    "",
                    activity.getString(2131755297) + "...",
                    true
                );
                // The task gets the activity, handler and dialog, and it alone dismisses the
                // dialog later.
                AsyncTask.execute(new VaultSaveTask(
                    activity,
                    handler,
                    progressDialog,
                    0
                ));
                return;
            }
            default : {
                final VaultItemViewActivity activity = this.activity;
                activity.getClass();
                final Handler handler = new Handler();
                final ProgressDialog progressDialog = ProgressDialog.show(
                    activity,
                    "",
                    activity.getString(2131755297) + "...",
                    true
                );
                AsyncTask.execute(new VaultSaveTask(
                    activity,
                    handler,
                    progressDialog,
                    1
                ));
            }
        }
    }
}
