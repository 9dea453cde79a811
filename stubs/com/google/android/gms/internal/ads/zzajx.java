package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): a background task with its stop hook.
 */
public abstract class zzajx {
    public abstract void zzdn();

    public abstract void onStop();
}
