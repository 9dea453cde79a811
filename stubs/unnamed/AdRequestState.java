package unnamed;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; not served): the state of an ad request.
 */
public final class AdRequestState {
    public volatile boolean cancelled;
}
