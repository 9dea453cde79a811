package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the metadata of a mediated native ad.
 */
public class NativeAdMetadata {
}
