package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import unnamed.AdOverlay;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the ad web view as the GMSG handlers use it.
 */
public interface zzaqw {
    View getView();

    ViewGroup.LayoutParams getLayoutParams();

    ViewParent getParent();

    int getRequestedOrientation();

    Context zzua();

    AdOverlay zzub();

    AdOverlay zzuc();

    zzlo zzuf();

    zzox zzuq();

    void zzu(boolean customClose);

    void zzai(boolean inOverlay);

    void zzaj(boolean clickable);

    void zzak(boolean tracking);

    void zzcl();

    void zzcm();

    void zzno();

    void destroy();
}
