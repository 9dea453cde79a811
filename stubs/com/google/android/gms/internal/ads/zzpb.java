package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): a loaded native ad.
 */
public interface zzpb {
    /** The name of the adapter that loaded it. */
    String zzka();
}
