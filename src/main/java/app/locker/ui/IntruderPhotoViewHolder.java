/*
 * Holds the views of one intruder photo row, filled in by MediaListAdapter for view type 0; the
 * click handlers are attached on each bind, not here.
 */
package app.locker.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class IntruderPhotoViewHolder extends ViewHolder {
    public CardView cardView;
    public ImageView deleteView;
    public ImageView moreView;
    public ImageView shareView;
    public ImageView thumbView;
    public TextView titleView;

    public IntruderPhotoViewHolder(View view) {
        super(view);
    }
}
