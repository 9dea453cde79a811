package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): a reward (type and amount).
 */
public final class zzaig {
    public final String type;
    public final int amount;

    public zzaig(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
