/*
 * Rebuilds a SignInRequest from a parcel. It reads the object header to get the end position, then
 * dispatches each field header on its low 16 bits until that position is reached.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Создание {@link SignInRequest}.
 */

public final class SignInRequestCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new SignInRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Defaults used when a field id is absent: version and session id 0, both accounts null.
        int versionCode = 0;
        Account account = null;
        GoogleSignInAccount signInAccount = null;
        int sessionId = 0;
        int endPos = SafeParcelReader.readObjectHeader(parcel);

        while (parcel.dataPosition() < endPos) {
            int fieldHeader = parcel.readInt();
            // The low 16 bits give the field id, and the reader methods take the full header to
            // decode the size.
            switch (65535 & fieldHeader) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 2:
                    account = SafeParcelReader.readParcelable(parcel, fieldHeader, Account.CREATOR);
                    break;
                case 3:
                    sessionId = SafeParcelReader.readInt(parcel, fieldHeader);
                    break;
                case 4:
                    signInAccount = SafeParcelReader.readParcelable(parcel, fieldHeader, GoogleSignInAccount.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their declared size, so a writer that adds extra
                    // fields still parses.
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                    break;
            }
        }
        // Throws if the last field read ended anywhere other than the object's end.
        SafeParcelReader.enforceNoOverread(parcel, endPos);
        return new SignInRequest(versionCode, account, sessionId, signInAccount);
    }
}
