package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the web view load callback.
 */
public interface zzasg {
    void zzda();
}
