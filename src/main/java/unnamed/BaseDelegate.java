/*
 * Wraps a non-null AnalyticsContext and forwards each getter to it, so subclasses reach settings,
 * network, clock, context, session and the other components through one host reference. flush and
 * sync act on the host's settings, while release only calls a static check on AnalyticsContext.
 * getState reads the host's state field directly instead of going through a getter.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.Context;

/**
 * Base delegate giving access to host-provided components.
 */
public class BaseDelegate implements HostProvider {

    protected final AnalyticsContext host;

    public ConfigStore getState() {
        return host.state;
    }

    /**
     * Fails on a null host.
     */
    BaseDelegate(AnalyticsContext host) {
        Preconditions.checkNotNull(host);
        this.host = host;
    }

    public AnalyticsUtils getStorage() {
        return host.getStorage();
    }

    @Override
    public Settings getSettings() {
        return host.getSettings();
    }

    @Override
    public Network getNetwork() {
        return host.getNetwork();
    }

    public MeasurementPreferences getConfig() {
        return host.getConfig();
    }

    public void release() {
        AnalyticsContext.checkState();
    }

    public void flush() {
        host.getSettings().flush();
    }

    public LocaleInfo getCache() {
        return host.getCache();
    }

    public void sync() {
        host.getSettings().sync();
    }

    @Override
    public Clock getLogger() {
        return host.getLogger();
    }

    @Override
    public Context getContext() {
        return host.getContext();
    }

    public Session getSession() {
        return host.getSession();
    }
}
