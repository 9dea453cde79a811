package unnamed;

/**
 * Stand-in for the install-referrer reporter of the Play services measurement engine: the
 * service connection to the store's referrer service, if any.
 */
public final class ReferrerConnection {
    final AnalyticsContext provider;
    ReferrerServiceConnection connection;

    ReferrerConnection(AnalyticsContext provider) {
        this.provider = provider;
    }

    /** Whether the store's install referrer service can be asked at all. */
    boolean isAvailable() {
        return provider.getContext().getPackageManager() != null;
    }
}
