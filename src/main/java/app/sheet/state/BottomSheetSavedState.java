/*
 * Saves a bottom sheet's peek height, state, and hideable, fit-to-contents and skip-collapsed
 * flags so they can be restored from a Parcel. One constructor captures the values from a
 * behavior, and the other reads them back in the order writeToParcel writes them. That order must
 * stay the same in both places. Booleans are stored as 1 or 0.
 */
package app.sheet.state;

import creators.SavedStateCreator;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends customview.AbsSavedState {
  public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new SavedStateCreator(10);

  public final boolean fitToContents;
  public final boolean hideable;
  public final int peekHeight;
  public final boolean skipCollapsed;
  public final int state;

  public BottomSheetSavedState(AbsSavedState superState, BottomSheetBehavior b) {
    super(superState);
    this.peekHeight = b.getPeekHeight();
    this.state = b.getState();
    this.hideable = b.isHideable();
    this.fitToContents = b.isFitToContents();
    this.skipCollapsed = b.getSkipCollapsed();
  }

  /**
   * The superclass reads its own data first, matching the order in writeToParcel.
   */
  public BottomSheetSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    this.peekHeight = source.readInt();
    this.state = source.readInt();
    // Any value other than 1 reads as false.
    this.hideable = source.readInt() == 1;
    this.fitToContents = source.readInt() == 1;
    this.skipCollapsed = source.readInt() == 1;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The superclass data goes first, followed by the five ints in the order the reading
    // constructor expects.
    super.writeToParcel(dest, flags);
    dest.writeInt(this.peekHeight);
    dest.writeInt(this.state);
    dest.writeInt(this.hideable ? 1 : 0);
    dest.writeInt(this.fitToContents ? 1 : 0);
    dest.writeInt(this.skipCollapsed ? 1 : 0);
  }
}
