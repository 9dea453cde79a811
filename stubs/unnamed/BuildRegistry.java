package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's DeliveryMechanism lookup: where this build was installed from. With no
 * build id (a developer build) the source is the developer; with one, the app store.
 */
public final class BuildRegistry {
    private static final int DEVELOPER = 1;
    private static final int APP_STORE = 3;

    private BuildRegistry() {
    }

    public static BuildData getBuildInfo(String apiKey) {
        return forBuildId(apiKey);
    }

    public static BuildData forBuildId(String buildId) {
        int source = buildId == null || buildId.isEmpty() ? DEVELOPER : APP_STORE;
        return new BuildData(source, source);
    }
}
