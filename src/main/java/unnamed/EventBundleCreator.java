/*
 * Rebuilds an EventBundle from a parcel written by EventBundle.writeToParcel. It reads the end
 * position from the object header and consumes fields until it reaches it, keeping field 2 as the
 * bundle and skipping every other field.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.readObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header give the field number. If field 2 never
            // appears, the result wraps a null bundle.
            switch (65535 & readInt) {
                case 2:
                    bundle = SafeParcelReader.readBundle(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, validateObjectHeader);
        return new EventBundle(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new EventBundle[size];
    }
}
