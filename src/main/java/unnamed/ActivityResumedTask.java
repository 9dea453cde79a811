/*
 * Runs when an activity resumes. It resets both timers and marks the resume time as the start of
 * the next engagement span. It then decides whether a new session is due, and that flag picks
 * which timer to arm and for how long.
 */
package unnamed;

final class ActivityResumedTask implements Runnable {
    private final EngagementTracker owner;
    private final long resumeTime;

    @Override
    public final void run() {
        EngagementTracker engagement = this.owner;
        long timestamp = this.resumeTime;
        engagement.flush();
        engagement.ensureHandler();
        engagement.sessionTimer.cancelPending();
        engagement.inactivityTimer.cancelPending();
        engagement.getNetwork().logger.logValue("Activity resumed, time", timestamp);
        engagement.lastTimestamp = timestamp;
        // If more wall-clock time has passed since the last activity than the stored sessionMark
        // value, a session becomes pending and the engagement total restarts from zero.
        if (engagement.getLogger().currentTimeMillis() - engagement.getConfig().lastActivityTime.getValue() > engagement.getConfig().sessionMark.getValue()) {
            engagement.getConfig().sessionPref.setValue(true);
            engagement.getConfig().engagementTime.setValue(0);
        }
        BooleanPreference sessionPref = engagement.getConfig().sessionPref;
        // Load the stored flag on first access
        if (!sessionPref.loaded) {
            sessionPref.loaded = true;
            sessionPref.value = sessionPref.config.getPreferences().getBoolean(sessionPref.key, sessionPref.defaultValue);
        }
        DelayedTask timer;
        long timeout;
        if (sessionPref.value) {
            timer = engagement.sessionTimer;
            timeout = engagement.getConfig().sessionTimeout.getValue();
        } else {
            timer = engagement.inactivityTimer;
            // Without a pending session, the inactivity timer gets the same one-hour budget that
            // recordEngagement uses.
            timeout = 3600000;
        }
        // Engagement already counted shortens the wait, floored at zero. For example, a 1800000 ms
        // timeout with 600000 ms counted schedules 1200000 ms.
        timeout = Math.max(0, timeout - engagement.getConfig().engagementTime.getValue());
        timer.schedule(timeout);
    }

    ActivityResumedTask(EngagementTracker engagementTracker, long timestamp) {
        this.owner = engagementTracker;
        this.resumeTime = timestamp;
    }
}
