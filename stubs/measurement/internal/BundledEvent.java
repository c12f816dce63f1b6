// Stand-in for the GMS measurement parcel type BundledEvent.
package measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class BundledEvent implements Parcelable {
    public static final Parcelable.Creator<BundledEvent> CREATOR = new Parcelable.Creator<BundledEvent>() {
        @Override
        public BundledEvent createFromParcel(Parcel parcel) {
            return new BundledEvent();
        }

        @Override
        public BundledEvent[] newArray(int size) {
            return new BundledEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, CREATOR reads nothing; the SDK type parcels its fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
