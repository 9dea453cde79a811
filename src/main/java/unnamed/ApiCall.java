/*
 * Base for a queued call: execute runs it against a connected client, attach registers it with a
 * PendingResultRegistry, and onFailure or onException report errors. statusFromRemoteException
 * turns a RemoteException into a status with code 8 whose message is the exception's localized
 * message.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;
import android.os.TransactionTooLargeException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCall {
    private final int featureId;

    public ApiCall(int featureId) {
        this.featureId = featureId;
    }

    static Status statusFromRemoteException(RemoteException e) {
        StringBuilder builder = new StringBuilder();
        if (SdkVersion.isAtLeastJellyBean() && e instanceof TransactionTooLargeException) {
            builder.append("TransactionTooLargeException: ");
        }
        builder.append(e.getLocalizedMessage());
        return new Status(8, builder.toString());
    }

    public abstract void execute(GoogleApiManager.ClientInfo<?> clientInfo) throws DeadObjectException;

    public abstract void attach(PendingResultRegistry registry, boolean completed);

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException e);
}
