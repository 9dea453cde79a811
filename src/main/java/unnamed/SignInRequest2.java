/*
 * Parcelable wrapper carrying a version code and a SignInRequest. It is written as a header-framed
 * object with numbered fields, which SignInRequestCreator2 reads back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignInRequest2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequest2> CREATOR = new SignInRequestCreator2();
    private final int versionCode;
    private final SignInRequest request;

    SignInRequest2(int i, SignInRequest signInRequest) {
        this.versionCode = i;
        this.request = signInRequest;
    }

    /**
     * Public construction always stamps version 1; the two-argument form keeps whatever version a
     * parcel carried.
     */
    public SignInRequest2(SignInRequest request) {
        this(1, request);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, this.versionCode);
        SafeParcelWriter.writeParcelable(parcel, 2, this.request, i);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
