package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): an ad response.
 */
public final class zzaji {
    public final String body;

    public zzaji(String body) {
        this.body = body;
    }
}
