/*
 * Updates a MediaListAdapter after an entry has been taken out of its items. It notifies the
 * RecyclerView of the removal and the shifted range, then calls onListChanged on the host if a
 * callback is set.
 */
package app.locker.ui;

import callbacks.DialogActionListener;

public final class RemoveItemRunnable implements Runnable {
    public final int kind;
    public final MediaListAdapter adapter;
    public final int position;

    public RemoveItemRunnable(MediaListAdapter mediaListAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = mediaListAdapter;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Both kinds run the same steps.
        switch (this.kind) {
            case 0:
                MediaListAdapter mediaListAdapter = this.adapter;
                // RecyclerView notifications must run on the main thread, and items must already
                // be one entry shorter here, because its size is read as the range.
                mediaListAdapter.notifyItemRemoved(this.position);
                mediaListAdapter.notifyItemRangeChanged(this.position, mediaListAdapter.items.size());
                DialogActionListener listener = (DialogActionListener) mediaListAdapter.callback;
                if (listener != null) {
                    listener.onListChanged();
                    return;
                }
                return;
            default:
                MediaListAdapter otherAdapter = this.adapter;
                otherAdapter.notifyItemRemoved(this.position);
                otherAdapter.notifyItemRangeChanged(this.position, otherAdapter.items.size());
                DialogActionListener otherListener = (DialogActionListener) otherAdapter.callback;
                if (otherListener != null) {
                    otherListener.onListChanged();
                    return;
                }
                return;
        }
    }
}
