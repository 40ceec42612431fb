/* Creates saved states from a parcel; kind 2 makes a PersistedState. */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator implements Parcelable.ClassLoaderCreator<PersistedState> {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public PersistedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new PersistedState(parcel, classLoader);
    }

    @Override
    public PersistedState createFromParcel(Parcel parcel) {
        return new PersistedState(parcel, null);
    }

    @Override
    public PersistedState[] newArray(int size) {
        return new PersistedState[size];
    }
}
