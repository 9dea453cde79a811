/*
 * When it expires, records engagement unforced, so spans under one second are skipped. It then
 * stores the current elapsedRealtime in the second cache.
 */
package unnamed;

final class InactivityTimer extends DelayedTask {
    private final EngagementTracker owner;

    InactivityTimer(EngagementTracker engagementTracker, HostProvider runner) {
        super(runner);
        this.owner = engagementTracker;
    }

    @Override
    public final void onTimeout() {
        this.owner.flush();
        this.owner.recordEngagement(false);
        this.owner.getCache2().setTimestamp(this.owner.getLogger().elapsedRealtime());
    }
}
