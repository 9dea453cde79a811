package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): an ad response with its web view and loaded ad.
 */
public final class zzajh {
    public final zzaji response;
    public final zzaqw zzbyo;
    public final Object zzcoj;
    public boolean zzcoc;

    public zzajh(zzaji response, zzaqw webView, Object loadedAd, Object a, Object b, Object c, Object d, Object e) {
        this.response = response;
        this.zzbyo = webView;
        this.zzcoj = loadedAd;
    }
}
