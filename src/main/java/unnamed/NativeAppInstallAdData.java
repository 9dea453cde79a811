package unnamed;

import java.util.List;

/**
 * The ad data for the install ad format.
 */
public class NativeAppInstallAdData extends NativeAdBase {

    public String headline;
    public List<NativeAdAssets.Image> images;
    public String body;
    public NativeAdAssets.Image icon;
    public String callToAction;
    /**
     * This is a primitive double, so an unset rating reads as 0 rather than null.
     */
    public double starRating;
    public String store;
    public String price;
}
