package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's AdvertisingInfo: the advertising id and its limit-tracking flag.
 */
public final class AdvertisingInfo {
    public final String advertisingId;
    public final boolean limitAdTracking;

    public AdvertisingInfo(String advertisingId, boolean limitAdTracking) {
        this.advertisingId = advertisingId;
        this.limitAdTracking = limitAdTracking;
    }
}
