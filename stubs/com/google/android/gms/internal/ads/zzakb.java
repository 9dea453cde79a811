package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the SDK log.
 */
public final class zzakb {
    private static final String TAG = "Ads";

    private zzakb() {
    }

    public static void zzc(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void zzd(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void zzdj(String message) {
        Log.i(TAG, message);
    }

    public static void zzdk(String message) {
        Log.w(TAG, message);
    }

    public static void zzck(String message) {
        Log.v(TAG, message);
    }
}
