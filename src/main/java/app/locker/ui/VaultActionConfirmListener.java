package app.locker.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.app.protector.locker.free.data.preference.AppSettingsStore;

import app.imaging.BitmapLoader;
import vault.VaultItem;

/**
 * Confirmed vault row action: kind 0 restores the item to the gallery and then drops it, kind 1
 * deletes it. A dropped item loses its record, its private copy and its row.
 */
public final class VaultActionConfirmListener implements DialogInterface.OnClickListener {
    public final MediaListAdapter adapter;
    public final int position;
    public final int kind;

    public VaultActionConfirmListener(MediaListAdapter mediaListAdapter, int position, int kind) {
        this.adapter = mediaListAdapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MediaListAdapter mediaListAdapter = this.adapter;
        Context context = mediaListAdapter.context;
        // position must index the current items list; the item is read before anything is removed.
        VaultItem item = (VaultItem) mediaListAdapter.items.get(position);
        // A failed restore keeps the item.
        if (kind == 0 && !BitmapLoader.saveImageToVault(context, item.savedName, item.getSavedPath(context))) {
            return;
        }
        // The record is the four fields joined by "₱", each with "₱" replaced by "P", as saveVaultItem stores it.
        AppSettingsStore.getInstance(context).removeItem("saved_vault_item_key", item.id.replace("₱", "P") + "₱"
                + item.initAbsolutePath.replace("₱", "P") + "₱" + item.initRelativePath.replace("₱", "P") + "₱"
                + item.savedName.replace("₱", "P"));
        // Deletion order is record, then private copy, then list entry. The row update is posted
        // to the main looper last, so the adapter hears of it after its list shrank.
        mediaListAdapter.deleteMediaFile(item.savedName);
        mediaListAdapter.items.remove(position);
        new Handler(Looper.getMainLooper()).post(new RemoveItemRunnable(mediaListAdapter, position, kind));
    }
}
