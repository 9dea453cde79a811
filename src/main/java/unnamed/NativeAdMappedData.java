package unnamed;

import android.os.Bundle;
import android.view.View;


import java.util.List;

/**
 * The object that contains the data asset ad values.
 */
@zzadh
public class NativeAdMappedData {

    /**
     * The headline asset.
     */
    public String headline;

    /**
     * The image asset.
     */
    public List<NativeAdAssets.Image> images;

    /**
     * The body asset.
     */
    public String body;

    /**
     * The icon asset.
     */
    public NativeAdAssets.Image icon;

    /**
     * The call to action asset.
     */
    public String callToAction;

    /**
     * The advertiser asset.
     */
    public String advertiser;

    /**
     * The store asset.
     */
    public String store;

    /**
     * The price asset.
     */
    public String price;

    /**
     * The star rating asset.
     */
    public Double starRating;

    /**
     * Indicates if an ad has a video asset.
     */
    public boolean hasVideo;

    /**
     * Indicates if impression recording has been overridden.
     */
    public boolean overrideImpression;

    /**
     * Indicates if click handling has been overridden.
     */
    public boolean overrideClick;

    /**
     * The AdChoices view.
     */
    public View adChoicesView;

    /**
     * The media view.
     */
    public View mediaView;

    /**
     * Additional object kept for the mediation adapter.
     */
    public Object extraInfo;
    /**
     * Unlike the assets above, this has no default and stays null until assigned. The star rating
     * is a nullable Double, so null there marks an absent rating, not zero.
     */
    public AdDetails adInfo;


    /**
     * Extra values.
     */
    public Bundle extras = new Bundle();

    /**
     * Does nothing by default.
     */
    public void setMediaView(View mediaView) {
    }
}
