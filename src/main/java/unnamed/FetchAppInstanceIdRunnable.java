/*
 * Fetches the app instance id from the bridge's service into a shared AtomicReference and wakes
 * the thread waiting on it. A non-null id is also saved to the bridge's id store and its session
 * cache.
 */
package unnamed;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

final class FetchAppInstanceIdRunnable implements Runnable {
	private final ServiceBridge manager;
	private final AtomicReference resultRef;
	private final AppRecord params;

	@Override
	public final void run() {
		// The lock is needed for the notify in finally. The null-service return still runs
		// finally, so the waiter wakes with no new value set.
		synchronized (resultRef) {
			try {
				MeasurementService service = manager.service;

				if (service == null) {
					manager.getHostProvider().logger.warn("Failed to get app instance id");
					return;
				}

				resultRef.set(service.getAppInstanceId(params));
				String appInstanceid = (String)resultRef.get();

				if (appInstanceid != null) {
					manager.getAppInstanceIds().setAppInstanceId(appInstanceid);
					manager.getSessionState().appInstanceCache.put(appInstanceid);
				}

				manager.onTaskCompleted();
			} catch (RemoteException e) {
				manager.getHostProvider().logger.error("Failed to get app instance id", e);
			} finally {
				// Wake the thread waiting on the result reference
				resultRef.notify();
			}
		}
	}

	FetchAppInstanceIdRunnable(ServiceBridge manager, AtomicReference resultRef, AppRecord params) {
		this.manager = manager;
		this.resultRef = resultRef;
		this.params = params;
	}
}
