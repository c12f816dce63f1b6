/*
 * Handles the action buttons on a vault row, chosen by kind. Kinds 0 and 1 ask the user to confirm
 * a delete or a decrypt and pass the work to a VaultActionConfirmListener. Any other kind, used by
 * the open button, shows an indeterminate progress dialog and runs a VaultItemTask on AsyncTask's
 * background executor.
 */
package app.locker.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import com.app.protector.locker.free.R;

public final class ItemActionListener implements View.OnClickListener {
    /**
     * 0 is delete, 1 is decrypt and any other value is open, matching how MediaListAdapter wires
     * the buttons.
     */
    public final int kind;
    public final MediaListAdapter adapter;
    public final int position;

    public ItemActionListener(MediaListAdapter mediaListAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = mediaListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MediaListAdapter mediaListAdapter = this.adapter;
                Context context = mediaListAdapter.context;
                app.ui.AlertDialogBuilder builder = new app.ui.AlertDialogBuilder(context);
                app.support.DialogParams params = (app.support.DialogParams) builder.params;
                params.title = null;
                params.message = context.getString(R.string.sure_to_delete);
                // The kinds are swapped here: the delete prompt passes kind 1 to
                // VaultActionConfirmListener, and the decrypt prompt below passes kind 0.
                builder.setPositiveButton(R.string.yes_text, new VaultActionConfirmListener(mediaListAdapter, this.position, 1));
                builder.setNegativeButton(R.string.no_text, null);
                builder.show();
                return;
            }
            case 1: {
                MediaListAdapter mediaListAdapter = this.adapter;
                Context context = mediaListAdapter.context;
                app.ui.AlertDialogBuilder builder = new app.ui.AlertDialogBuilder(context);
                app.support.DialogParams params = (app.support.DialogParams) builder.params;
                params.title = null;
                params.message = context.getString(R.string.sure_to_decrypt);
                builder.setPositiveButton(R.string.yes_text, new VaultActionConfirmListener(mediaListAdapter, this.position, 0));
                builder.setNegativeButton(R.string.no_text, null);
                builder.show();
                return;
            }
            default: {
                MediaListAdapter mediaListAdapter = this.adapter;
                // The Handler is created in onClick, which runs on the UI thread, so it is bound
                // to the main looper, and it is handed to the background task.
                Handler handler = new Handler();
                Context context = mediaListAdapter.context;
                // The dialog is indeterminate and not cancelable, and it is passed to the task
                // together with the handler.
                ProgressDialog progressDialog = ProgressDialog.show(context, "", context.getString(R.string.please_wait_text) + "...", true);
                AsyncTask.execute(new VaultItemTask(mediaListAdapter, this.position, handler, progressDialog, 0));
                return;
            }
        }
    }
}
