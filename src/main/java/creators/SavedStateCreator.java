/*
 * A Parcelable creator that rebuilds a BottomSheetSavedState from a parcel, with or without a
 * class loader, and allocates arrays of that type.
 */
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.sheet.state.BottomSheetSavedState;

// Parcelable creator; kind 10 restores a BottomSheetSavedState.
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return new BottomSheetSavedState(source, loader);
    }

    @Override
    public Object createFromParcel(Parcel source) {
        // Without a loader argument, null is passed in the loader's place.
        return new BottomSheetSavedState(source, null);
    }

    @Override
    public Object[] newArray(int size) {
        // The new array is filled with nulls, ready for the caller to populate.
        return new BottomSheetSavedState[size];
    }
}
