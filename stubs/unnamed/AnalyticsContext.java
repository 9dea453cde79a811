package unnamed;

import android.content.Context;

/**
 * Stand-in for the component host of the Play services measurement engine: makes and holds the
 * engine's components, its logger, configuration, preferences and worker, for the components
 * that ask it.
 */
public final class AnalyticsContext implements HostProvider {

    private final Context context;
    private final MeasurementLogger logger = new MeasurementLogger();
    private final Network network = new Network();
    private final Settings settings = new Settings();
    private final MeasurementScheduler scheduler = new MeasurementScheduler();
    private final Session session = new Session();
    private final MeasurementPreferences config;
    final ConfigStore state;
    int componentCount;
    private int initializedCount;

    EngagementTracker engagementTracker;
    RecordComponent recordComponent;
    ReferrerConnection referrerConnection;
    private AnalyticsCore core;
    private ActivityScreenTracker screenTracker;
    private ServiceBridge serviceBridge;
    private AdExposureTracker adExposureTracker;
    private HandlerComponent handlerComponent;
    private AnalyticsUtils storage;
    private LocaleInfo cache;

    public AnalyticsContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = new MeasurementPreferences(this.context, logger);
        this.state = new ConfigStore(this.context);
    }

    /** Fails for a component that was not made. */
    static void verifyComponent(Object component) {
        // Only null is rejected here; the measurement engine also rejects a component that was
        // made but not yet initialized.
        if (component == null) {
            throw new IllegalStateException("Measurement component is missing");
        }
    }

    static void verifyState() {
    }

    static void checkState() {
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public MeasurementLogger getLogger() {
        return logger;
    }

    @Override
    public Network getNetwork() {
        return network;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    public MeasurementScheduler getScheduler() {
        return scheduler;
    }

    public Session getSession() {
        return session;
    }

    public MeasurementPreferences getConfig() {
        return config;
    }

    /**
     * Each getter below makes its component on first request, under the host's lock; the
     * measurement engine instead builds its components when the host is constructed.
     */
    public synchronized AnalyticsCore getCore() {
        if (core == null) {
            core = new AnalyticsCore(this);
        }
        return core;
    }

    public AnalyticsCore getEventLogger() {
        return getCore();
    }

    public synchronized ActivityScreenTracker getScreenTracker() {
        if (screenTracker == null) {
            screenTracker = new ActivityScreenTracker(this);
        }
        return screenTracker;
    }

    public synchronized ServiceBridge getServiceBridge() {
        if (serviceBridge == null) {
            serviceBridge = new ServiceBridge(this);
        }
        return serviceBridge;
    }

    public synchronized AdExposureTracker getAdExposureTracker() {
        if (adExposureTracker == null) {
            adExposureTracker = new AdExposureTracker(logger);
        }
        return adExposureTracker;
    }

    public synchronized HandlerComponent getHandlerComponent() {
        if (handlerComponent == null) {
            handlerComponent = new HandlerComponent();
        }
        return handlerComponent;
    }

    public synchronized AnalyticsUtils getStorage() {
        if (storage == null) {
            storage = new AnalyticsUtils(this);
        }
        return storage;
    }

    public synchronized LocaleInfo getCache() {
        if (cache == null) {
            cache = new LocaleInfo(this);
        }
        return cache;
    }

    void markInitialized() {
        initializedCount++;
    }

    void onComponentInitialized() {
        initializedCount++;
    }
}
