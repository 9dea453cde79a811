package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the native ad event listener.
 */
public interface NativeAdEventListener {
}
