package com.google.android.gms.internal.ads;

import org.json.JSONObject;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the GMSG event sink.
 */
public interface zzaph {
    void zza(String event, JSONObject data);
}
