package unnamed;

import java.util.List;

/**
 * The ad data for the content ad format.
 */
public class NativeContentAdData extends NativeAdBase {

    public String headline;
    public List<NativeAdAssets.Image> images;
    public String body;
    /**
     * This format carries a logo instead of an icon, and has no store, price or star rating.
     */
    public NativeAdAssets.Image logo;
    public String callToAction;
    public String advertiser;
}
