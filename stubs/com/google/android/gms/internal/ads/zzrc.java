package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the custom click listener of a template.
 */
public interface zzrc {
    void zzb(zzos ad, String assetName);
}
