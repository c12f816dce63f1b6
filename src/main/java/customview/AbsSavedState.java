package customview;

import android.os.Parcel;
import android.os.Parcelable;

// androidx.customview.view.AbsSavedState under the name the bottom-sheet state uses.
public abstract class AbsSavedState extends androidx.customview.view.AbsSavedState {
    protected AbsSavedState(Parcelable superState) {
        super(superState);
    }

    /**
     * The loader is passed on so superState can be read back from the parcel.
     */
    protected AbsSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
