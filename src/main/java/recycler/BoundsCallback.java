package recycler;

import android.view.View;

// Bounds of the parent and its children along one axis of a layout manager.
public interface BoundsCallback {
    /**
     * Offsets are measured along the one axis this callback covers.
     */
    int getRightOffset(View child);

    int getLeftOffset(View child);

    int getMaxScrollOffset();

    int getChildCount();

    View getViewAt(int position);
}
