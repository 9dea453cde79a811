/*
 * Rebuilds a SignInResponse by reading field headers up to the object end from readObjectHeader,
 * dispatching on the low 16 bits of each header.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResponseCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SignInResponse[size];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.readObjectHeader(parcel);
        ConnectionResult connectionResult = null;
        int i = 0;
        ResolveAccountResponse resolveAccountResponse = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = parcel.readInt();
            int fieldId = 0xffff & readHeader;
            // Field 1 is the version, 2 the ConnectionResult and 3 the ResolveAccountResponse. Any
            // other id is skipped, so extra fields from a writer are tolerated.
            if (fieldId != 1) {
                if (fieldId == 2) {
                    connectionResult = SafeParcelReader.readParcelable(parcel, readHeader, ConnectionResult.CREATOR);
                } else if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    resolveAccountResponse = SafeParcelReader.readParcelable(parcel, readHeader, ResolveAccountResponse.CREATOR);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, readHeader);
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, validateObjectHeader);
        // Missing fields stay at their defaults; for example, a parcel carrying only field 1
        // yields a response with both results null.
        return new SignInResponse(i, connectionResult, resolveAccountResponse);
    }
}
