/*
 * Delivers one event or property record to the bridge's service, then reports completion. A
 * missing service discards the data without reporting anything.
 */
package unnamed;

import android.os.RemoteException;
import android.text.TextUtils;

final class SendEventRunnable implements Runnable {
	private final ServiceBridge manager;
	private final boolean directSend;
	private final boolean omitExtras;
	private final UserPropertyRecord eventData;
	private final AppRecord params;
	private final String eventName;

	@Override
	public final void run() {
		MeasurementService service = manager.service;

		if (service == null) {
			manager.getHostProvider().logger.warn("Discarding data. Failed to send event to service");
			return;
		}

		if (directSend) {
			// When omitExtras is set, null goes in place of the event record; params is passed
			// either way.
			manager.sendDirect(service, omitExtras ? null : this.eventData, this.params);
		} else {
			try {
				if (TextUtils.isEmpty(eventName)) {
					service.addConditionalProperty(eventData, params);
				} else {
					service.logEventWithPackage(eventData, eventName, manager.getHostProvider().getEventOrigin());
				}
			} catch (RemoteException e) {
				// A failed remote call is only logged, and completion is still reported.
				manager.getHostProvider().logger.error("Failed to send event to the service", e);
			}
		}

		manager.onTaskCompleted();
	}

	SendEventRunnable(ServiceBridge manager, boolean omitExtras, UserPropertyRecord eventData, AppRecord params, String eventName) {
		this.manager = manager;
		// Always sent directly through the bridge
		this.directSend = true;
		this.omitExtras = omitExtras;
		this.eventData = eventData;
		this.params = params;
		this.eventName = eventName;
	}
}
