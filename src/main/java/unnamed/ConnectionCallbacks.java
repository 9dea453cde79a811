/*
 * Callback pair for a connection: onConnected receives a BinderUtils and a set of scopes, and
 * onError receives the failing result.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface ConnectionCallbacks {
    void onConnected(BinderUtils accessor, Set<Scope> scopes);

    void onError(ConnectionResult result);
}
