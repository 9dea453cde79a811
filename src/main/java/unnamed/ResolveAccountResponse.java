/*
 * Carries the result of resolving an account (a binder accessor, a connection result and two
 * flags) and serializes it with SafeParcelWriter as one object whose fields are tagged 1 to 5.
 * Reading is done through CREATOR. Equality compares only the connection result and the wrapped
 * accessor binder, leaving out the version code and both flags.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Ответ от сервиса с информацией об аккаунте пользователя.
 */

public final class ResolveAccountResponse extends AbstractSafeParcelable {

    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();
    public IBinder accountAccessor;
    public ConnectionResult connectionResult;
    private final int versionCode;
    private boolean saveDefaultAccount;
    private boolean fromCrossClientAuth;

    /*package*/ ResolveAccountResponse(int versionCode, IBinder accountAccessor, ConnectionResult connectionResult, boolean saveDefaultAccount, boolean fromCrossClientAuth) {
        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
        this.connectionResult = connectionResult;
        this.saveDefaultAccount = saveDefaultAccount;
        this.fromCrossClientAuth = fromCrossClientAuth;
    }

    /**
     * Запись объекта в {@link Parcel}.
     */

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // writeToParcel keeps the position returned here so finishObjectHeader can go back and
        // fill in the object's total length. Field ids 1 to 5 must match the ids the creator
        // dispatches on.
        int readObjectHeader = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeInt(dest, 1, this.versionCode);
        // A null accessor or connection result writes no field at all, so a reader keeps its
        // default for that id.
        SafeParcelWriter.writeStrongBinder(dest, 2, this.accountAccessor);
        SafeParcelWriter.writeParcelable(dest, 3, this.connectionResult, flags);
        SafeParcelWriter.writeBoolean(dest, 4, this.saveDefaultAccount);
        SafeParcelWriter.writeBoolean(dest, 5, this.fromCrossClientAuth);
        SafeParcelWriter.finishObjectHeader(dest, readObjectHeader);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResolveAccountResponse)) {
            return false;
        }
        ResolveAccountResponse other = (ResolveAccountResponse) o;
        return this.connectionResult.equals(other.connectionResult) && BinderUtils.Wrapper.wrap(this.accountAccessor).equals(BinderUtils.Wrapper.wrap(other.accountAccessor));
    }
}
