/*
 * Opens a vault item in VaultItemViewActivity and copies its id, saved and original paths, saved
 * name and image flag into intent extras.
 */
package app.locker.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.protector.locker.free.activities.VaultItemViewActivity;

import vault.VaultItem;

public final class VaultItemClickListener implements View.OnClickListener {
    public final MediaListAdapter adapter;
    public final VaultItem item;
    /**
     * True when the MIME type guessed from the saved name starts with "image"; it is sent as
     * EXTRA_MEDIA_FILE_TYPE.
     */
    public final boolean isImage;
    public final String path;
    public final String savedName;

    /**
     * MediaListAdapter passes the saved path and name it already computed for the thumbnail, so
     * the activity gets the same values the row shows.
     */
    public VaultItemClickListener(MediaListAdapter mediaListAdapter, VaultItem item, String path, String savedName, boolean isImage) {
        this.adapter = mediaListAdapter;
        this.item = item;
        this.path = path;
        this.savedName = savedName;
        this.isImage = isImage;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.context;
        Intent intent = new Intent(context, VaultItemViewActivity.class);
        VaultItem vaultItem = this.item;
        intent.putExtra("EXTRA_VAULT_ID", vaultItem.id);
        intent.putExtra("EXTRA_MEDIA_FILE_SAVED_ABSOLUTE_PATH", this.path);
        intent.putExtra("EXTRA_MEDIA_FILE_INIT_ABSOLUTE_PATH", vaultItem.initAbsolutePath);
        intent.putExtra("EXTRA_MEDIA_FILE_INIT_RELATIVE_PATH", vaultItem.initRelativePath);
        intent.putExtra("EXTRA_MEDIA_FILE_SAVED_NAME", this.savedName);
        intent.putExtra("EXTRA_MEDIA_FILE_TYPE", this.isImage);
        context.startActivity(intent);
    }
}
