package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the video controller.
 */
public interface zzlo {
    void zzva();

    void zzvb();

    void zzvc();
}
