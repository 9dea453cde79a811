package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the native ad options.
 */
public final class zzri {
    public boolean returnUrlsForImageAssets;
    public int imageOrientation;
}
