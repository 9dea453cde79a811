package unnamed;

import com.google.android.gms.internal.ads.zzaqm;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the request processor.
 */
public final class zzaqb implements zzaqm {
}
