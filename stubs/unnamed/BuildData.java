package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's installer / build state: the build state and the install source type.
 */
public final class BuildData {
    public final int buildId;
    public final int sourceType;

    public BuildData(int buildId, int sourceType) {
        this.buildId = buildId;
        this.sourceType = sourceType;
    }
}
