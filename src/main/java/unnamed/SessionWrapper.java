/*
 * Base for components tied to an AnalyticsContext host, giving them shortcuts to the host's other
 * components. Two accessors check the stored component through AnalyticsContext.verifyComponent
 * before returning it, and the rest call the host's getters. flush asserts the worker thread, sync
 * asserts the caller thread, and release calls AnalyticsContext.verifyState.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;

class SessionWrapper extends BaseDelegate implements HostProvider {
    public EngagementTracker getNewRecord() {
        AnalyticsContext host = this.host;
        AnalyticsContext.verifyComponent(host.engagementTracker);
        return host.engagementTracker;
    }

    public RecordComponent getCaseRecord() {
        AnalyticsContext host = this.host;
        AnalyticsContext.verifyComponent(host.recordComponent);
        return host.recordComponent;
    }

    SessionWrapper(AnalyticsContext analytics) {
        // Java requires the super call first, so the null check on analytics runs only after the
        // superclass has already received it.
        super(analytics);
        Preconditions.checkNotNull(analytics);
    }

    public ServiceBridge getReader() {
        return host.getServiceBridge();
    }

    public ActivityScreenTracker getWriter() {
        return host.getScreenTracker();
    }

    @Override
    public void release() {
        AnalyticsContext.verifyState();
    }

    @Override
    public void flush() {
        this.host.getScheduler().checkWorkerThread();
    }

    @Override
    public void sync() {
        this.host.getScheduler().checkCallerThread();
    }

    public AdExposureTracker getCache2() {
        return this.host.getAdExposureTracker();
    }

    public AnalyticsCore getFactory() {
        return this.host.getCore();
    }

    public HandlerComponent getHandler() {
        return this.host.getHandlerComponent();
    }
}
