/*
 * Sends the app record to the bridge's service through resetData and reports completion only when
 * that call succeeds.
 */
package unnamed;

import android.os.RemoteException;

final class SetMeasurementEnabledRunnable implements Runnable {
	private final ServiceBridge owner;
	private final AppRecord params;

	@Override
	public final void run() {
		MeasurementService service = owner.service;

		if (service == null) {
			owner.getHostProvider().logger.warn("Failed to send measurementEnabled to service");
			return;
		}

		try {
			service.resetData(params);
		} catch (RemoteException e) {
			owner.getHostProvider().logger.error("Failed to send measurementEnabled to the service", e);
			// Unlike ResetDataRunnable, this returns after logging, so onTaskCompleted is skipped
			// on a RemoteException.
			return;
		}

		owner.onTaskCompleted();
	}

	SetMeasurementEnabledRunnable(ServiceBridge owner, AppRecord params) {
		this.owner = owner;
		this.params = params;
	}
}
