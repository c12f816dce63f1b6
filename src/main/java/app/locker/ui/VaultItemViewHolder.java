/*
 * Holds the views of one vault row: the card, thumbnail, title, action icons and play overlay. All
 * of them start null because the constructor only hands the row view to ViewHolder, so
 * MediaListAdapter must assign them before use.
 */
package app.locker.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Row views for a vault item; fields are filled by MediaListAdapter.
 */
public final class VaultItemViewHolder extends ViewHolder {
    public CardView cardView;
    public ImageView thumbView;
    public TextView titleView;
    public ImageView deleteView;
    public ImageView decryptView;
    public ImageView openView;
    public ImageView playOverlayView;

    public VaultItemViewHolder(View view) {
        super(view);
    }
}
