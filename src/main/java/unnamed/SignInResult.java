/*
 * Parcelable sign-in outcome with a status code, an error code and an optional resolution Intent.
 * It also serves as a Result whose status is derived from the error code alone.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class SignInResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();
    private final int statusCode;
    private int errorCode;
    private Intent resolution;

    SignInResult(int statusCode, int errorCode, Intent resolution) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    /**
     * Default instance: status code 2, error code 0 and no Intent, which getStatus reports as
     * success.
     */
    public SignInResult() {
        this((byte) 0);
    }

    private SignInResult(byte unused) {
        this(2, 0, null);
    }

    @Override // unnamed.Result
    public final Status getStatus() {
        // Only errorCode decides: 0 maps to RESULT_SUCCESS, and any other value, such as 7, maps
        // to RESULT_CANCELED. statusCode is not consulted.
        return this.errorCode == 0 ? Status.RESULT_SUCCESS : Status.RESULT_CANCELED;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 1, this.statusCode);
        SafeParcelWriter.writeInt(parcel, 2, this.errorCode);
        SafeParcelWriter.writeParcelable(parcel, 3, this.resolution, flags);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}
