/*
 * Rebuilds a SignInRequest2 from a parcel by walking its fields up to the object end given by
 * readObjectHeader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInRequestCreator2 implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SignInRequest2[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.readObjectHeader(parcel);
        int i = 0;
        SignInRequest signInRequest = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            // Only the low 16 bits name the field; for example, a header of 0x00080002 selects
            // field 2, the request. Unknown ids are skipped, so extra fields do not break parsing.
            int fieldId = 0xffff & readHeader;
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                signInRequest = SafeParcelReader.readParcelable(parcel, readHeader, SignInRequest.CREATOR);
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, validateObjectHeader);
        // Absent fields keep their defaults: version 0 and a null request.
        return new SignInRequest2(i, signInRequest);
    }
}
