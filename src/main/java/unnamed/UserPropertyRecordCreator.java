/*
 * Rebuilds a UserPropertyRecord from a parcel written by its writeToParcel. It reads fields until
 * the header's end position and maps field numbers 2 to 5 to name, params, origin and timestamp.
 * Unknown field numbers are skipped, so extra fields are tolerated.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserPropertyRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.readObjectHeader(parcel);
        String name = null;
        EventBundle eventBundle = null;
        String origin = null;
        // Fields absent from the parcel keep these defaults: null strings, a null bundle and a
        // timestamp of 0.
        long timestamp = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Field order in the parcel does not matter, and a repeated field number overwrites
            // the earlier value.
            switch (65535 & readInt) {
                case 2:
                    name = SafeParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    eventBundle = SafeParcelReader.readParcelable(parcel, readInt, EventBundle.CREATOR);
                    break;
                case 4:
                    origin = SafeParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    timestamp = SafeParcelReader.readLong(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, validateObjectHeader);
        return new UserPropertyRecord(name, eventBundle, origin, timestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserPropertyRecord[size];
    }
}
