/*
 * A delayed task that, on timeout, passes its bridge to the static
 * ServiceBridge.handleTaskTimeout.
 */
package unnamed;

final class ResetDataTask extends DelayedTask {
	private final ServiceBridge manager;

	ResetDataTask(ServiceBridge manager, HostProvider host) {
		super(host);
		this.manager = manager;
	}

	@Override
	public final void onTimeout() {
		ServiceBridge.handleTaskTimeout(manager);
	}
}
