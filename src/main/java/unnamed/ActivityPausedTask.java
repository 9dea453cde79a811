/*
 * Runs when an activity pauses. It flushes the tracker, cancels both pending timers, logs the
 * pause time and adds the time since the last resume or engagement record to the stored engagement
 * total.
 */
package unnamed;

final class ActivityPausedTask implements Runnable {
    private final EngagementTracker owner;
    private final long pauseTime;

    @Override
    public final void run() {
        EngagementTracker engagement = this.owner;
        long timestamp = this.pauseTime;
        engagement.flush();
        engagement.ensureHandler();
        engagement.sessionTimer.cancelPending();
        engagement.inactivityTimer.cancelPending();
        engagement.getNetwork().logger.logValue("Activity paused, time", timestamp);
        // Skipped while lastTimestamp is zero. Otherwise, a resume at 5000 and a pause at 8000 add
        // 3000 ms.
        if (engagement.lastTimestamp != 0) {
            engagement.getConfig().engagementTime.setValue(engagement.getConfig().engagementTime.getValue() + (timestamp - engagement.lastTimestamp));
        }
    }

    ActivityPausedTask(EngagementTracker engagementTracker, long timestamp) {
        this.owner = engagementTracker;
        this.pauseTime = timestamp;
    }
}
