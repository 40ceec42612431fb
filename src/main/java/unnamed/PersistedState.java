/*
 * Parcelable state that adds an int id and a boolean flag after the base class's fields. The write
 * order must match the read order in the parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PersistedState extends ParcelStateBase {
    public static final Parcelable.Creator<PersistedState> CREATOR = new StateCreator(2);
    public int savedId;
    public boolean savedFlag;

    public PersistedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.savedId = parcel.readInt();
        // The boolean is stored as an int, with 1 for true and 0 for false. Any nonzero value
        // reads back as true.
        this.savedFlag = parcel.readInt() != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.savedId);
        parcel.writeInt(this.savedFlag ? 1 : 0);
    }

    /**
     * Wraps a superstate. savedId starts at 0 and savedFlag at false.
     */
    public PersistedState(Parcelable parcelable) {
        super(parcelable);
    }
}
