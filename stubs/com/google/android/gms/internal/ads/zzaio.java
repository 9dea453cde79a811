package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the cache path resolver over a key maker.
 */
public final class zzaio implements zzaiu {
    private final zzaip keys;

    public zzaio(zzaip keys) {
        this.keys = keys;
    }

    @Override
    public String zzbe(String url) {
        return "ads/" + keys.zzbf(url);
    }
}
