// Stand-in for the GMS measurement parcel type EventParcel.
package measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class EventParcel implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
