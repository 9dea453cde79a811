package unnamed;

import com.google.android.gms.ads.mediation.MediationInterstitialAdapter;

/**
 *  A listener for receiving notification of custom event interstitial lifecycle
 *  events.
 */
public interface MediationInterstitialListener {

    /**
     * Callback when your custom event has received an interstitial ad.
     *
     * @param adapter MediationInterstitialAdapter that has received an interstitial ad.
     */
    void onAdLoaded(MediationInterstitialAdapter adapter);

    /**
     * Callback when your custom event failed to receive an interstitial ad.
     *
     * @param adapter MediationInterstitialAdapter that failed to receive an interstitial ad.
     * @param errorCode the error code of the event.
     */
    void onAdFailedToLoad(MediationInterstitialAdapter adapter, int errorCode);

    /**
     * Callback when your custom event has been opened.
     *
     * @param adapter MediationInterstitialAdapter that has been opened.
     */
    void onAdOpened(MediationInterstitialAdapter adapter);

    /**
     * Callback when your custom event has been clicked.
     *
     * @param adapter MediationInterstitialAdapter that has been clicked.
     */
    void onAdClicked(MediationInterstitialAdapter adapter);

    /**
     * Callback when your custom event has left the application.
     *
     * @param adapter MediationInterstitialAdapter that has left the application.
     */
    void onAdLeftApplication(MediationInterstitialAdapter adapter);

    /**
     * Callback when your custom event has been closed.
     *
     * @param adapter Mediation Interstitial adapter that has been closed.
     */
    void onAdClosed(MediationInterstitialAdapter adapter);
}
