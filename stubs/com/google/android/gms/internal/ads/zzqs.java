package com.google.android.gms.internal.ads;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): a native custom template ad with its template id.
 */
public interface zzqs extends zzos {
    String getCustomTemplateId();
}
