/*
 * Rebuilds an AppRecord from a parcel written by AppRecord.writeToParcel. It reads the object
 * header to learn where the object ends, then reads field headers up to that position and routes
 * each one by its id to a local. Absent fields keep the defaults set here, and unknown ids are
 * skipped. The locals are then passed to the AppRecord constructor that does no checks.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Holds the end position of this object, where the loop below stops.
        int size = SafeParcelReader.readObjectHeader(parcel);
        long firstSeen = 0;
        long lastSeen = 0;
        long sizeBytes = -2147483648L;
        long expiry = 0;
        String packageName = null;
        String label = null;
        String version = null;
        String hash = null;
        String source = null;
        String token = null;
        long flags = 0;
        // enabled, flagA and flagB default to true, and sizeBytes to a fixed negative value, so an
        // absent field does not always read as zero or false.
        boolean enabled = true;
        boolean active = false;
        int level = 0;
        boolean flagA = true;
        boolean flagB = true;
        boolean flagC = false;
        while (parcel.dataPosition() < size) {
            int readInt = parcel.readInt();
            // The low 16 bits hold the field id, and the full header is handed to the reader so it
            // can read that field. A header with id 11 fills sizeBytes whatever its high bits are,
            // and a repeated id overwrites the earlier value.
            switch (0xffff & readInt) {
                case 2:
                    packageName = SafeParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    label = SafeParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    version = SafeParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    hash = SafeParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    firstSeen = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 7:
                    lastSeen = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 8:
                    source = SafeParcelReader.readString(parcel, readInt);
                    break;
                case 9:
                    enabled = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 10:
                    active = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 11:
                    sizeBytes = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 12:
                    token = SafeParcelReader.readString(parcel, readInt);
                    break;
                case 13:
                    expiry = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 14:
                    flags = SafeParcelReader.readLong(parcel, readInt);
                    break;
                case 15:
                    level = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 16:
                    flagA = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 17:
                    flagB = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 18:
                    flagC = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks the final read position against the object's end before the record is built.
        SafeParcelReader.enforceNoOverread(parcel, size);
        return new AppRecord(packageName, label, version, hash, firstSeen, lastSeen, source, enabled, active, sizeBytes, token, expiry, flags, level, flagA, flagB, flagC);
    }

    @Override
    public final Object[] newArray(int size) {
        // Used by the platform to create typed arrays of records.
        return new AppRecord[size];
    }
}
