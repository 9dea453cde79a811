package com.google.android.gms.internal.ads;

import java.util.Map;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the click-tracking overlay.
 */
public interface zzait {
    /** Whether clicks are tracked. */
    final class Config {
        public boolean zzcni;
    }

    Config zzpg();

    void zza(String url, Map<String, String> extras, int source);
}
