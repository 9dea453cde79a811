package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the holder of the ad click listener.
 */
public final class ClickListenerHolder {
    /** Told of each ad click. */
    public interface ClickListener {
        void onAdClicked();
    }

    public ClickListener clickListener;
}
