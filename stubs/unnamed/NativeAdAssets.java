package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the native ad assets.
 */
public final class NativeAdAssets {
    private NativeAdAssets() {
    }

    /** An image asset. */
    public abstract static class Image {
    }
}
