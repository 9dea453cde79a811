/*
 * Rebuilds a SignInResult from numbered parcel fields: 1 is the status code, 2 the error code and
 * 3 the resolution Intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResultCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.readObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        Intent intent = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            switch (0xffff & readHeader) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 3:
                    intent = SafeParcelReader.readParcelable(parcel, readHeader, Intent.CREATOR);
                    break;
                default:
                    // Unknown field ids are skipped, so the loop still ends at the object boundary
                    // read from the header.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, validateObjectHeader);
        // Absent fields keep their defaults; a parcel with no field 2 gets error code 0 and
        // therefore a successful status from getStatus.
        return new SignInResult(i, i2, intent);
    }
}
