package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the click-tracking settings: whether clicks are tracked and the URL templates to ping.
 */
public final class zzael {
    public boolean zzcfr;
    public List<String> zzcfs = new ArrayList<>();
}
