/*
 * Parcelable creator that rebuilds a Scope from a safe-parcel layout: it reads the object header
 * to find the end position, then reads field headers until that end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator<Scope> {
    @Override
    public final Scope[] newArray(int size) {
        return new Scope[size];
    }

    @Override
    public final Scope createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.readObjectHeader(parcel);
        int version = 0;
        String scope = null;

        while (parcel.dataPosition() < end) {
            int position = parcel.readInt();
            // The low 16 bits of each header select the field: 1 is an int and 2 the scope string,
            // while any other field is skipped, so unknown fields are tolerated.
            switch ('\uffff' & position) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, position);
                    break;
                case 2:
                    scope = SafeParcelReader.readString(parcel, position);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, position);
            }
        }

        // Fails if reading stopped anywhere other than the header's end position.
        SafeParcelReader.enforceNoOverread(parcel, end);
        return new Scope(scope);
    }
}
