/*
 * A delayed task whose timeout just logs a warning, through the bridge's host, that queued tasks
 * have waited long.
 */
package unnamed;

final class OverdueTaskWarning extends DelayedTask {
	private final ServiceBridge manager;

	@Override
	public final void onTimeout() {
		manager.getHostProvider().warningLogger.warn("Tasks have been queued for a long time");
	}

	OverdueTaskWarning(ServiceBridge manager, HostProvider host) {
		super(host);
		this.manager = manager;
	}
}
