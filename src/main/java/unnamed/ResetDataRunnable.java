/*
 * Calls disconnect on the bridge's current service with the app record, then reports completion
 * back to the bridge.
 */
package unnamed;

import android.os.RemoteException;

final class ResetDataRunnable implements Runnable {
	private final ServiceBridge owner;
	private final AppRecord eventParams;

	@Override
	public final void run() {
		MeasurementService service = owner.service;

		if (service == null) {
			owner.getHostProvider().logger.warn("Failed to reset data on the service; null service");
			return;
		}

		try {
			service.disconnect(eventParams);
		} catch (RemoteException e) {
			owner.getHostProvider().logger.error("Failed to reset data on the service", e);
		}

		owner.onTaskCompleted();
	}

	ResetDataRunnable(ServiceBridge owner, AppRecord eventParams) {
		this.owner = owner;
		this.eventParams = eventParams;
	}
}
