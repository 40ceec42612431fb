/* Parcelable state that keeps the state of the class above it (the superstate) first. */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelStateBase implements Parcelable {
    public final Parcelable superState;

    public ParcelStateBase(Parcel parcel, ClassLoader classLoader) {
        this.superState = parcel.readParcelable(classLoader);
    }

    public ParcelStateBase(Parcelable superState) {
        this.superState = superState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.superState, flags);
    }
}
