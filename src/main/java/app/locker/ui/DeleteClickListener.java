/*
 * Shows a yes/no confirmation before deleting an intruder photo; only the positive button does any
 * work, through a ConfirmDeleteListener holding the same adapter, path and position.
 */
package app.locker.ui;

import android.content.Context;
import android.view.View;

import com.app.protector.locker.free.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final MediaListAdapter adapter;
    public final String path;
    public final int position;

    public DeleteClickListener(MediaListAdapter mediaListAdapter, String path, int position) {
        this.adapter = mediaListAdapter;
        this.path = path;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaListAdapter mediaListAdapter = this.adapter;
        Context context = mediaListAdapter.context;
        app.ui.AlertDialogBuilder builder = new app.ui.AlertDialogBuilder(context);
        app.support.DialogParams params = (app.support.DialogParams) builder.params;
        // The title is cleared so the dialog shows only the question.
        params.title = null;
        params.message = context.getString(R.string.sure_to_delete);
        builder.setPositiveButton(R.string.yes_text, new ConfirmDeleteListener(mediaListAdapter, this.path, this.position));
        // A null listener lets "no" simply close the dialog without changing anything.
        builder.setNegativeButton(R.string.no_text, null);
        builder.show();
    }
}
