/*
 * Rebuilds a ParcelableRecord from a safe-parcel object: it reads the object header to learn where
 * the object ends, then reads field headers until that position, dispatching on each field id to
 * fill a local, and finally passes all locals to the all-fields constructor. Fields absent from
 * the parcel keep null, 0 or false.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecordCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Holds the parcel position where this object ends; the loop and the final overread check
        // both use it as the bound.
        int validateObjectHeader = SafeParcelReader.readObjectHeader(parcel);
        String name = null;
        long timestamp = 0;
        long duration = 0;
        long interval = 0;
        String label = null;
        Coordinates location = null;
        String url = null;
        UserPropertyRecord startSegment = null;
        UserPropertyRecord endSegment = null;
        UserPropertyRecord tailSegment = null;
        boolean active = false;

        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // The low 16 bits of the field header are the field id; for example a header whose low
            // bits are 9 fills duration. A repeated id overwrites the earlier value.
            switch (65535 & readHeader) {
                case 2: {
                    name = SafeParcelReader.readString(parcel, readHeader);
                }
                break;
                case 3: {
                    label = SafeParcelReader.readString(parcel, readHeader);
                }
                break;
                case 4: {
                    location = SafeParcelReader
                            .readParcelable(parcel, readHeader, Coordinates.CREATOR);
                }
                break;
                case 5: {
                    timestamp = SafeParcelReader.readLong(parcel, readHeader);
                }
                break;
                case 6: {
                    active = SafeParcelReader.readBoolean(parcel, readHeader);
                }
                break;
                case 7: {
                    url = SafeParcelReader.readString(parcel, readHeader);
                }
                break;
                case 8: {
                    startSegment = SafeParcelReader
                            .readParcelable(parcel, readHeader, UserPropertyRecord.CREATOR);
                }
                break;
                case 9: {
                    duration = SafeParcelReader.readLong(parcel, readHeader);
                }
                break;
                case 10: {
                    endSegment = SafeParcelReader
                            .readParcelable(parcel, readHeader, UserPropertyRecord.CREATOR);
                }
                break;
                case 11: {
                    interval = SafeParcelReader.readLong(parcel, readHeader);
                }
                break;
                case 12: {
                    tailSegment = SafeParcelReader
                            .readParcelable(parcel, readHeader, UserPropertyRecord.CREATOR);
                }
                break;
                default:
                    // Unknown ids are skipped rather than rejected, so parcels carrying extra
                    // fields still read.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks the reads did not run past the object's end.
        SafeParcelReader.enforceNoOverread(parcel, validateObjectHeader);
        return new ParcelableRecord(name, label, location, timestamp, active, url, startSegment,
                duration, endSegment, interval, tailSegment);
    }

    @Override
    public final Object[] newArray(int size) {
        // Required by Parcelable.Creator to build typed arrays; entries start null.
        return new ParcelableRecord[size];
    }
}
