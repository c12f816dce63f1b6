/*
 * Shares the private copy of the vault item at position, then posts an ActionRunnable of kind 17
 * to the handler, which dismisses the progress dialog if it is still showing.
 */
package app.locker.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import app.imaging.BitmapLoader;
import app.util.ActionRunnable;
import vault.VaultItem;

/**
 * Kind 0: shares a vault item's private copy, then closes the progress dialog.
 */
public final class VaultItemTask implements Runnable {
    public final MediaListAdapter adapter;
    public final int position;
    public final Handler handler;
    public final ProgressDialog dialog;
    public final int kind;

    public VaultItemTask(MediaListAdapter mediaListAdapter, int position, Handler handler, ProgressDialog dialog, int kind) {
        this.adapter = mediaListAdapter;
        this.position = position;
        this.handler = handler;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = adapter.context;
        try {
            // The item is looked up in adapter.items when this runs, not at construction, so
            // position must still point at the same item by then.
            BitmapLoader.shareFile(context, ((VaultItem) adapter.items.get(position)).getSavedPath(context));
        } finally {
            // Posted in finally so the progress dialog closes even when sharing throws.
            handler.post(new ActionRunnable(dialog, 17));
        }
    }
}
