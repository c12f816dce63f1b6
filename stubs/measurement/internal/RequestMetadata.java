// Stand-in for the GMS measurement parcel type RequestMetadata.
package measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestMetadata implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
