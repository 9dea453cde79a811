package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the flags.
 */
public final class zznk {
    public static final zzna<Boolean> zzbad = new zzna<>("clickable_toggle", Boolean.TRUE);

    private zznk() {
    }
}
