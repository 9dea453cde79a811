package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): a flag with its default value.
 */
public final class zzna<T> {
    final String key;
    final T defaultValue;

    public zzna(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
