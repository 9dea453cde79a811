package unnamed;

/**
 * A listener for receiving notification of mediated rewarded ad lifecycle events.
 */
public interface RewardedAdListener {
    /**
     * Called when an ad has been loaded.
     */
    void onLoaded();

    /**
     * Called when the ad is opened.
     */
    void onOpened();

    /**
     * Called when the ad has started.
     */
    void onStarted();

    /**
     * Called when the user leaves the application.
     */
    void onLeftApplication();

    /**
     * Called when the ad has completed.
     */
    void onCompleted();

    /**
     * Called when the ad is closed.
     */
    void onClosed();

    /**
     * Called when the ad is rewarded.
     */
    void onRewarded(RewardItem reward);

    /**
     * Called when an ad has failed to load.
     */
    void onFailed(int i);
}
