/*
 * Runs when the user confirms deleting an intruder photo. It removes the path from the stored
 * "saved_photo_key" list, removes the entry at the captured position from the adapter's items and
 * notifies the RecyclerView. If a callback is set, it then asks the hosting IntrudersActivity to
 * reload its photos.
 */
package app.locker.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.app.protector.locker.free.activities.IntrudersActivity;
import com.app.protector.locker.free.data.preference.AppSettingsStore;

import callbacks.DialogActionListener;

import java.util.List;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    public final MediaListAdapter adapter;
    public final String path;
    /**
     * Index captured when the row was bound; after a removal, the range-changed notice makes later
     * rows rebind with new indices.
     */
    public final int position;

    public ConfirmDeleteListener(MediaListAdapter mediaListAdapter, String path, int position) {
        this.adapter = mediaListAdapter;
        this.path = path;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MediaListAdapter mediaListAdapter = this.adapter;
        Context context = mediaListAdapter.context;
        AppSettingsStore.getInstance(context).removeItem("saved_photo_key", this.path);
        List list = mediaListAdapter.items;
        int position = this.position;
        list.remove(position);
        mediaListAdapter.notifyItemRemoved(position);
        mediaListAdapter.notifyItemRangeChanged(position, list.size());
        // The callback is optional, and when it is set its host is cast to IntrudersActivity.
        DialogActionListener listener = (DialogActionListener) mediaListAdapter.callback;
        if (listener != null) {
            IntrudersActivity intrudersActivity = (IntrudersActivity) listener.host;
            intrudersActivity.loadPhotos();
        }
    }
}
