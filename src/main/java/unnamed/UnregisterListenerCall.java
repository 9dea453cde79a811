/*
 * Removes the registration stored under a ValueHolder.Key in the client's registration map. The
 * task completes with true if an entry was removed or false if none existed. getFeatures and
 * hasRegistration look up the same key without removing it, and attach registers nothing.
 */
package unnamed;

import android.os.RemoteException;

public final class UnregisterListenerCall extends TaskApiCall<Boolean> {
    private final ValueHolder.Key<?> key;

    public UnregisterListenerCall(ValueHolder.Key<?> key, TaskCompletionSource<Boolean> completer) {
        super(completer);
        this.key = key;
    }

    @Override
    public final void doExecute(GoogleApiManager.ClientInfo<?> callback) throws RemoteException {
        // Because the entry is removed, a second unregister for the same key finds nothing and
        // completes with false.
        RegistrationWrapper wrapper = callback.registrations.remove(this.key);
        if (wrapper != null) {
            // Clearing the holder value detaches the listener, which completes the task with true.
            wrapper.registration.holder.value = null;
            completer.task.setResult(true);
        } else {
            completer.task.setResult(false);
        }
    }

    @Override
    public final Feature[] getFeatures(GoogleApiManager.ClientInfo<?> clientInfo) {
        RegistrationWrapper wrapper = clientInfo.registrations.get(key);
        // Null when no registration exists under the key.
        return wrapper == null
                ? null
                : wrapper.registration.features;
    }

    @Override
    public final boolean hasRegistration(GoogleApiManager.ClientInfo<?> clientInfo) {
        RegistrationWrapper wrapper = clientInfo.registrations.get(key);
        // A registration that is present but not completed counts as absent.
        return wrapper != null && wrapper.registration.completed;
    }

    @Override
    public final void attach(PendingResultRegistry registry, boolean completed) {
    }
}
