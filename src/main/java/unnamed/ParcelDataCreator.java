/*
 * Rebuilds a CertificateInfo from a field-tagged parcel. It reads the end position from the object
 * header, then loops over tagged fields until it reaches that position. For each of four ids, the
 * last value seen wins.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelDataCreator implements Parcelable.Creator
{

    @Override
    public final Object[] newArray(int i)
    {
        return new CertificateInfo[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        // j is the absolute parcel position where this object's fields end.
        int j = SafeParcelReader.readObjectHeader(parcel);
        String s = null;
        IBinder ibinder = null;
        boolean flag = false;
        boolean flag1 = false;
        while(parcel.dataPosition() < j)
        {
            int l = parcel.readInt();
            // Only the low 16 bits choose the field, e.g. 0x00040003 gives id 3. The whole header
            // int is still passed to the reader.
            switch (0xffff & l) {
                case 1:
                    s = SafeParcelReader.readString(parcel, l);
                    break;
                case 2:
                    ibinder = SafeParcelReader.readStrongBinder(parcel, l);
                    break;
                case 3:
                    flag = SafeParcelReader.readBoolean(parcel, l);
                    break;
                case 4:
                    flag1 = SafeParcelReader.readBoolean(parcel, l);
                    break;
                default:
                    // Unknown ids are skipped rather than failing. Fields never seen stay null or
                    // false in the result.
                    SafeParcelReader.skipUnknownField(parcel, l);
                    break;
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, j);
        return new CertificateInfo(s, ibinder, flag, flag1);
    }
}
