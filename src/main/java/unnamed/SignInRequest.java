/*
 * Holds a sign-in request (version, account, session id and signed-in account) and writes it as
 * one tagged object with field ids 1 to 4. SignInRequestCreator reads it back by the same ids.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Запроса на вход в Google. Используется {@link SignInRequestCreator} для чтения из {@link Parcel}.
 */

public final class SignInRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new SignInRequestCreator();
    private final int versionCode;

    private final Account account;
    private final int sessionId;
    private final GoogleSignInAccount signInAccount;

    /*package*/ SignInRequest(int versionCode, Account account, int sessionId, GoogleSignInAccount signInAccount) {
        this.versionCode = versionCode;
        this.account = account;
        this.sessionId = sessionId;
        this.signInAccount = signInAccount;
    }

    /** Создаёт запрос версии 2 для {@code account}. */
    public SignInRequest(Account account, int sessionId, GoogleSignInAccount signInAccount) {
        // The public constructor fixes the version at 2, while the package constructor lets the
        // creator restore whatever version it read.
        this(2, account, sessionId, signInAccount);
    }

    /**
     * Запись объекта в {@link Parcel}.
     */

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int readObjectHeader = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        // A null account or sign-in account is skipped, so the reader leaves that field null.
        SafeParcelWriter.writeParcelable(dest, 2, this.account, flags);
        SafeParcelWriter.writeInt(dest, 3, this.sessionId);
        SafeParcelWriter.writeParcelable(dest, 4, this.signInAccount, flags);
        SafeParcelWriter.finishObjectHeader(dest, readObjectHeader);
    }
}
