package recycler;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView.LayoutManager with its width as a field.
public abstract class LayoutManager extends RecyclerView.LayoutManager {
    /**
     * A plain field; nothing here updates it when the layout resizes.
     */
    public int width;
}
