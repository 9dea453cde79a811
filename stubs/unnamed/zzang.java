package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the SDK version info.
 */
public final class zzang {
    public final String version;

    public zzang(String version) {
        this.version = version;
    }
}
