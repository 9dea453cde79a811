/*
 * Rebuilds a ClickInfo from a Parcel written by ClickInfo.writeToParcel. It first reads the object
 * header to get the position where the object ends. It then loops, reading one field header at a
 * time and dispatching on the field id, so fields may come in any order. Any field missing from
 * the parcel stays null.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ClickInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String extra = null;
        int validateObjectHeader = SafeParcelReader.readObjectHeader(parcel);
        Intent intent = null;
        String component = null;
        String packageName = null;
        String mimeType = null;
        String data = null;
        String type = null;
        String action = null;
        // The value from readObjectHeader serves as the end position, and the loop stops once
        // reading reaches it.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & readHeader) {
                case 2:
                    action = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 3:
                    type = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 4:
                    data = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 5:
                    mimeType = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 6:
                    packageName = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 7:
                    component = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 8:
                    extra = SafeParcelReader.readString(parcel, readHeader);
                    break;
                case 9:
                    intent = SafeParcelReader.readParcelable(parcel, readHeader, Intent.CREATOR);
                    break;
                // Unknown ids are skipped by the size given in their header, so a parcel that
                // carries extra fields still decodes.
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Checks that the reads did not run past the object's end before the object is built.
        SafeParcelReader.enforceNoOverread(parcel, validateObjectHeader);
        // The argument order matches the eight-argument ClickInfo constructor; swapping two
        // strings here would still compile but would mix the fields.
        return new ClickInfo(action, type, data, mimeType, packageName, component, extra, intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ClickInfo[i];
    }
}
