package unnamed;

import com.google.android.gms.ads.mediation.MediationBannerAdapter;

/**
 *  A listener for receiving notification of custom event banner lifecycle events.
 */
public interface MediationBannerListener {

    /**
     * Callback when your custom event successfully receives a banner ad.
     *
     * @param adapter MediationBannerAdapter's adapter that successfully receives a banner ad.
     */
    void onAdLoaded(MediationBannerAdapter adapter);

    /**
     * Callback when your custom event fails to receive a banner ad.
     *
     * @param adapter MediationBannerAdapter that attempted to receive an ad.
     * @param errorCode the error code of the event.
     */
    void onAdFailedToLoad(MediationBannerAdapter adapter, int errorCode);

    /**
     * Callback when your custom event has been clicked.
     *
     * @param adapter MediationBannerAdapter that has been clicked.
     */
    void onAdClicked(MediationBannerAdapter adapter);

    /**
     * Callback when your custom event has been opened.
     *
     * @param adapter The MediationBannerAdapter that has been opened.
     */
    void onAdOpened(MediationBannerAdapter adapter);

    /**
     * Callback when your custom event has left the application.
     *
     * @param adapter MediationBannerAdapter that has left the application.
     */
    void onAdLeftApplication(MediationBannerAdapter adapter);

    /**
     * Callback when your custom event has been closed.
     *
     * @param adapter MediationBannerAdapter that has been closed.
     */
    void onAdClosed(MediationBannerAdapter adapter);

    /**
     * Callback when your custom event is received.
     *
     * @param adapter MediationBannerAdapter that has been received.
     */
    void onAppEvent(MediationBannerAdapter adapter, String s, String s1);
}
