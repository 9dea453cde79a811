/*
 * Parcelable reply from a sign-in call, holding a version code, a ConnectionResult and an optional
 * ResolveAccountResponse. These are written as numbered fields 1 to 3, which SignInResponseCreator
 * reads back.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.os.Parcel;
import android.os.Parcelable;

public final class SignInResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInResponse> CREATOR = new SignInResponseCreator();
    private final int versionCode;
    public final ConnectionResult connectionResult;
    public final ResolveAccountResponse resolveAccountResponse;

    /**
     * Used by the creator to restore every field exactly as parcelled, including a version other
     * than 1.
     */
    SignInResponse(int versionCode, ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }

    private SignInResponse(ConnectionResult result) {
        this(1, result, null);
    }

    /**
     * Default response: version 1, a ConnectionResult with code 8 and no resolution, and no
     * account response.
     */
    public SignInResponse() {
        this(new ConnectionResult(8, null));
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags);
        SafeParcelWriter.writeParcelable(parcel, 3, this.resolveAccountResponse, flags);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
