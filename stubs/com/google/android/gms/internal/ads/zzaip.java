package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the cache key maker (hash of the URL).
 */
public final class zzaip {
    public String zzbf(String url) {
        return Integer.toHexString(url.hashCode());
    }
}
