package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): an ad size.
 */
public final class zzjn {
    public final int width;
    public final int height;

    public zzjn(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
