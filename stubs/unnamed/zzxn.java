package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the ad settings.
 */
public final class zzxn {
}
