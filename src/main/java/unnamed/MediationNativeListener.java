package unnamed;

import com.google.android.gms.ads.mediation.MediationNativeAdapter;

/**
 *  A listener for receiving notification of custom event native ad events.
 */
public interface MediationNativeListener {
    /**
     * Callback when your custom event failed to receive a native ad.
     *
     * @param adapter MediationNativeAdapter that attempted to receive a native ad, but failed.
     * @param errorCode the error code of the event.
     */
    void onAdFailedToLoad(MediationNativeAdapter adapter, int errorCode);

    /**
     * Callback when your custom event has been clicked.
     *
     * @param adapter MediationNativeAdapter that has been clicked.
     */
    void onAdClicked(MediationNativeAdapter adapter);

    /**
     * Callback when your custom event has been opened.
     *
     * @param adapter MediationNativeAdapter that has been opened.
     */
    void onAdOpened(MediationNativeAdapter adapter);

    /**
     * Callback when your custom event has left the application.
     *
     * @param adapter MediationNativeAdapter that has left the application.
     */
    void onAdLeftApplication(MediationNativeAdapter adapter);

    /**
     * Callback when your custom event has been closed.
     *
     * @param adapter MediationNativeAdapter that has been closed.
     */
    void onAdClosed(MediationNativeAdapter adapter);

    /**
     * Callback when your custom event has received a native ad.
     *
     * @param adapter {@link MediationNativeAdapter} that received the ad.
     * @param nativeAppInstallAdMapper {@link NativeAdMappedData} object
     *  with the assets of the native ad.
     */
    void onAdLoaded(MediationNativeAdapter adapter, NativeAdMappedData nativeAppInstallAdMapper);

    /**
     * Callback when your custom event has received a native ad.
     *
     * @param adapter {@link MediationNativeAdapter} that received the ad.
     * @param nativeAdData {@link NativeAdBase} object
     *  with the assets of the native ad.
     */
    void onAdLoaded(MediationNativeAdapter adapter, NativeAdBase nativeAdData);

    /**
     * Callback when your custom event has recorded an impression.
     *
     * @param adapter {@link MediationNativeAdapter} that has made an impression.
     */
    void onAdImpression(MediationNativeAdapter adapter);

    /**
     * Callback when your adapter has an ad metadata update
     *
     * @param adapter {@link MediationNativeAdapter} whose ad metadata is updated.
     * @param metadata a new {@link NativeAdMetadata} containing the ad metadata.
     */
    void onAdMetadataUpdated(MediationNativeAdapter adapter, NativeAdMetadata metadata);

    /**
     * Callback when your adapter has an ad metadata update for a specific key.
     *
     * @param adapter {@link MediationNativeAdapter} whose ad metadata is updated.
     * @param metadata a new {@link NativeAdMetadata} containing the ad metadata.
     * @param key - the metadata key.
     */
    void onAdMetadataUpdatedWithKey(MediationNativeAdapter adapter, NativeAdMetadata metadata, String key);
}
