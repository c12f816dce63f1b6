// Stand-in for the GMS measurement parcel type AppInstanceInfo.
package measurement.internal;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInstanceInfo implements Parcelable {
    public static final Parcelable.Creator<AppInstanceInfo> CREATOR = new Parcelable.Creator<AppInstanceInfo>() {
        @Override
        public AppInstanceInfo createFromParcel(Parcel parcel) {
            return new AppInstanceInfo();
        }

        @Override
        public AppInstanceInfo[] newArray(int size) {
            return new AppInstanceInfo[size];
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
