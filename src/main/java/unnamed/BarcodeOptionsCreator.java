/*
 * Rebuilds a BarcodeOptions from a parcel written by BarcodeOptions.writeToParcel. It reads the
 * object's end position, loops over tagged fields until the read position reaches it, and assigns
 * each field to a constructor argument by its id.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BarcodeOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new BarcodeOptions[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields absent from the parcel keep these zero defaults, so an empty object yields
        // all-zero options.
        int width = 0;
        long timestamp = 0;
        int end = SafeParcelReader.readObjectHeader(parcel);
        int flags = 0;
        int format = 0;
        int height = 0;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id. Ids 2 to 6 map to width, height,
            // format, timestamp and flags, and any other id goes to skipUnknownField instead of
            // failing.
            switch(65535 & header) {
                case 2: {
                    width = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 3: {
                    height = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 4: {
                    format = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 5: {
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 6: {
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.enforceNoOverread(parcel, end);
        return new BarcodeOptions(width, height, format, timestamp, flags);
    }
}
