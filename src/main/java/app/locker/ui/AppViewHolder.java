/*
 * Holds the views of one app row, filled in by AppListAdapter.onCreateViewHolder; toggleView also
 * carries the 0/1 lock state as its tag.
 */
package app.locker.ui;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class AppViewHolder extends ViewHolder {
    public CardView cardView;
    public ImageView iconView;
    public TextView nameView;
    public TextView statusView;
    public ImageView toggleView;

    public AppViewHolder(View view) {
        super(view);
    }
}
