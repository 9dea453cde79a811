/*
 * Rebuilds a Coordinates from a parcel. It reads the object header, then walks field by field
 * until the recorded end position. Each known field id is stored in a local, and any other id is
 * skipped. Locals default to null, or to zero for version and timestamp, so a field missing from
 * the parcel keeps its default. All values go to the eight-argument constructor, which applies the
 * version 1 float conversion.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class CoordinatesCreator implements Parcelable.Creator<Coordinates> {
    @Override
    public final Coordinates createFromParcel(Parcel in) {
        // end position of the object
        int length = SafeParcelReader.readObjectHeader(in);

        String str = null;
        long stamp = 0;
        Float flt = null;
        Long elmlong = null;
        String strValue = null;
        String origin = null;
        Double dbl = null;
        // Stays 0 if field 1 is absent, and the constructor treats 0 like any version other than
        // 1.
        int version = 0;

        while (in.dataPosition() < length) {
            int nextAttr = in.readInt();
            // The low 16 bits select the field whatever the upper bits hold; for example, a header
            // int of 0x00030006 gives field 6, the string value.
            int fieldId = (0xffff & nextAttr);
            int size;

            switch (fieldId) {
                case 1:
                    version = SafeParcelReader.readInt(in, nextAttr);
                    break;
                case 2:
                    str = SafeParcelReader.readString(in, nextAttr);
                    break;
                case 3:
                    stamp = SafeParcelReader.readLong(in, nextAttr);
                    break;
                case 4:
                    size = SafeParcelReader.readSize(in, nextAttr);

                    // A size of zero marks a null Long; otherwise exactly 8 bytes are required
                    // before the read.
                    if (size == 0) {
                        elmlong = null;
                    } else {
                        SafeParcelReader.enforceSize(in, size, 8);

                        elmlong = Long.valueOf(in.readLong());
                    }
                    break;
                case 5:
                    size = SafeParcelReader.readSize(in, nextAttr);

                    if (size == 0) {
                        flt = null;
                    } else {
                        // A float must occupy exactly 4 bytes; it is later widened to a double for
                        // version 1 parcels.
                        SafeParcelReader.enforceSize(in, size, 4);

                        flt = Float.valueOf(in.readFloat());
                    }
                    break;
                case 6:
                    strValue = SafeParcelReader.readString(in, nextAttr);
                    break;
                case 7:
                    origin = SafeParcelReader.readString(in, nextAttr);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, nextAttr);
                    break;
                case 8:
                    size = SafeParcelReader.readSize(in, nextAttr);

                    if (size == 0) {
                        dbl = null;
                    } else {
                        SafeParcelReader.enforceSize(in, size, 8);

                        dbl = Double.valueOf(in.readDouble());
                    }
                    break;
            }
        }

        SafeParcelReader.enforceNoOverread(in, length);

        return new Coordinates(version, str, stamp, elmlong, flt, strValue, origin, dbl);
    }

    @Override
    public final Coordinates[] newArray(int size) {
        return new Coordinates[size];
    }
}
