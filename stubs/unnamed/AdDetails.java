package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the details of a native ad.
 */
public class AdDetails {
}
