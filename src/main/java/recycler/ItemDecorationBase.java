package recycler;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView.ItemDecoration under the name the carousel decoration uses.
public abstract class ItemDecorationBase extends RecyclerView.ItemDecoration {
}
