/*
 * Backs two RecyclerView lists with one adapter, chosen by the viewType fixed at construction.
 * With type 0 the items are String paths of intruder photos, each shown as a thumbnail titled by
 * the time in its file name, with delete, share, open and card handlers. Any other type holds
 * VaultItem entries, shown with their saved name and a play overlay for non-images, with delete,
 * decrypt, open and card handlers. Every handler keeps this adapter and reads its context, items
 * and callback.
 */
package app.locker.ui;

import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.protector.locker.free.R;

import vault.VaultItem;

import java.io.File;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public final class MediaListAdapter extends Adapter {
    /**
     * Optional host listener; ConfirmDeleteListener and RemoveItemRunnable cast it to
     * DialogActionListener and skip it when it is null.
     */
    public Object callback;
    /**
     * 0 selects intruder photos and any other value selects vault items; the value decides both
     * the row layout and the element type of items.
     */
    public final int viewType;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Mutable list: ConfirmDeleteListener removes entries from it, and RemoveItemRunnable reads
     * its size after a removal.
     */
    public final List items;

    public MediaListAdapter(Context context, ArrayList media, int type) {
        this.viewType = type;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = media;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size, so the count does not depend on the view type.
        switch (this.viewType) {
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder class made here must match the one onBindViewHolder casts to for the same
        // viewType.
        switch (this.viewType) {
            case 0:
                View inflateIntrudersView = this.inflater.inflate(R.layout.item_intruder_photo, viewGroup, false);
                IntruderPhotoViewHolder viewHolder = new IntruderPhotoViewHolder(inflateIntrudersView);
                viewHolder.cardView = (CardView) inflateIntrudersView.findViewById(R.id.card_intruder_photo);
                viewHolder.thumbView = (ImageView) inflateIntrudersView.findViewById(R.id.image_intruder_photo);
                viewHolder.titleView = (TextView) inflateIntrudersView.findViewById(R.id.text_intruder_photo);
                viewHolder.deleteView = (ImageView) inflateIntrudersView.findViewById(R.id.button_delete_intruder);
                viewHolder.shareView = (ImageView) inflateIntrudersView.findViewById(R.id.button_share_intruder);
                viewHolder.moreView = (ImageView) inflateIntrudersView.findViewById(R.id.button_open_intruder_item);
                return viewHolder;
            default:
                View inflateVaultView = this.inflater.inflate(R.layout.item_vault, viewGroup, false);
                VaultItemViewHolder vaultHolder = new VaultItemViewHolder(inflateVaultView);
                vaultHolder.cardView = (CardView) inflateVaultView.findViewById(R.id.card_vault);
                vaultHolder.thumbView = (ImageView) inflateVaultView.findViewById(R.id.image_vault);
                vaultHolder.titleView = (TextView) inflateVaultView.findViewById(R.id.text_vault);
                vaultHolder.deleteView = (ImageView) inflateVaultView.findViewById(R.id.button_delete_vault);
                // The button_share_vault view is stored as decryptView and gets the decrypt action
                // on bind.
                vaultHolder.decryptView = (ImageView) inflateVaultView.findViewById(R.id.button_share_vault);
                vaultHolder.openView = (ImageView) inflateVaultView.findViewById(R.id.button_open_vault_item);
                vaultHolder.playOverlayView = (ImageView) inflateVaultView.findViewById(R.id.play_overlay_vault);
                return vaultHolder;
        }
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int i) {
        Context context = this.context;
        List list = this.items;
        switch (this.viewType) {
            case 0: {
                String mediaPath = (String) list.get(i);
                // Thumbnails are capped at 300 by 800 pixels and fitted inside that box; the
                // broken-image drawable is shown while the image loads.
                com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).asDrawable().override(300, 800).fitCenter();
                ((com.bumptech.glide.RequestBuilder) requestBuilder.placeholder(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_broken_image_white_24dp, null))).load(mediaPath).into(((IntruderPhotoViewHolder) holder).thumbView);
                // The title starts as the file name cut at its first dot, so "/dir/photo.v2.jpg"
                // gives "photo".
                String[] parts = mediaPath.split("/");
                String dateString = parts[parts.length - 1].split("\\.")[0];
                String mediaFileName = parts[parts.length - 1];
                try {
                    // A name in the day_month_year_hour_minute_second pattern is shown again with
                    // slashes and colons; if parsing fails, the bare name stays.
                    dateString = DateFormat.format("dd/MM/yyyy HH:mm:ss", new SimpleDateFormat("dd_MM_yyyy_HH_mm_ss").parse(dateString)).toString();
                } catch (ParseException e) {
                    // keeps the bare file name when it is not a timestamp
                }
                ((IntruderPhotoViewHolder) holder).titleView.setText(dateString);
                // Each listener captures position i and this path when the row is bound.
                DeleteClickListener deleteClickListener = new DeleteClickListener(this, mediaPath, i);
                ((IntruderPhotoViewHolder) holder).deleteView.setOnClickListener(deleteClickListener);
                // Kind 1 of AppActionClickListener shares the file and is given the bare file name
                // and the full path.
                AppActionClickListener appActionClickListener = new AppActionClickListener(this, mediaFileName, mediaPath, 1);
                ((IntruderPhotoViewHolder) holder).shareView.setOnClickListener(appActionClickListener);
                // The "more" button opens the photo through BitmapLoader, while a tap on the card
                // opens IntrudersPhotoViewActivity.
                PhotoClickListener openPhotoClickListener = new PhotoClickListener(this, mediaPath, 0);
                ((IntruderPhotoViewHolder) holder).moreView.setOnClickListener(openPhotoClickListener);
                PhotoClickListener openPhotoClickListener2 = new PhotoClickListener(this, mediaPath, 1);
                ((IntruderPhotoViewHolder) holder).cardView.setOnClickListener(openPhotoClickListener2);
                return;
            }
            default: {
                VaultItem vaultItem = (VaultItem) list.get(i);
                // The thumbnail loads from the item's saved location, and the same path is passed
                // to the card listener.
                String savedPath = vaultItem.getSavedPath(context);
                String savedName = vaultItem.savedName;
                // The type is guessed only from the extension. An unknown extension gives null and
                // counts as non-image, while "a.jpg" gives "image/jpeg" and counts as an image.
                String mimeType = URLConnection.guessContentTypeFromName(savedName);
                boolean isImage = mimeType != null && mimeType.startsWith("image");
                com.bumptech.glide.RequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context).asDrawable().override(300, 800).fitCenter();
                ((com.bumptech.glide.RequestBuilder) requestBuilder.placeholder(androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_broken_image_white_24dp, null))).load(savedPath).into(((VaultItemViewHolder) holder).thumbView);
                ((VaultItemViewHolder) holder).titleView.setText(savedName);
                // The play overlay is hidden (View.GONE) for images and shown (View.VISIBLE) for
                // everything else.
                if (isImage) {
                    ((VaultItemViewHolder) holder).playOverlayView.setVisibility(8);
                } else {
                    ((VaultItemViewHolder) holder).playOverlayView.setVisibility(0);
                }
                // Kinds 0, 1 and 2 map to delete, decrypt and open in ItemActionListener.
                ItemActionListener deleteVaultItemListener = new ItemActionListener(this, i, 0);
                ((VaultItemViewHolder) holder).deleteView.setOnClickListener(deleteVaultItemListener);
                ItemActionListener decryptVaultItemListener = new ItemActionListener(this, i, 1);
                ((VaultItemViewHolder) holder).decryptView.setOnClickListener(decryptVaultItemListener);
                ItemActionListener openVaultItemListener = new ItemActionListener(this, i, 2);
                ((VaultItemViewHolder) holder).openView.setOnClickListener(openVaultItemListener);
                VaultItemClickListener vaultItemClickListener = new VaultItemClickListener(this, vaultItem, savedPath, savedName, isImage);
                ((VaultItemViewHolder) holder).cardView.setOnClickListener(vaultItemClickListener);
                return;
            }
        }
    }

    /**
     * Deletes a file by name from the app-private "mediaDir" directory, which getDir creates if it
     * is missing. File.delete returns false for a missing file rather than throwing, and the
     * result is only logged.
     */
    public void deleteMediaFile(String fileName) {
        try {
            Log.d("QWQWQ", "'" + fileName + "' file deleting result: " + new File(this.context.getDir("mediaDir", 0), fileName).delete());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("QWQWQ", "failed to delete media from internal: " + fileName);
        }
    }
}
