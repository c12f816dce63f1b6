/*
 * Adds decorInsets for item decoration insets: a Rect made once per params object and all zeros
 * until set.
 */
package recycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

// RecyclerView.LayoutParams with the item decoration insets.
public class RecyclerLayoutParams extends RecyclerView.LayoutParams {
    public final Rect decorInsets = new Rect();

    public RecyclerLayoutParams(int width, int height) {
        super(width, height);
    }
}
