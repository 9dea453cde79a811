package com.google.android.gms.internal.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the ad view measurement helper: shows the ad view once its web view is ready.
 */
public final class zzfp {
    private final View view;

    public zzfp(Context context, View view) {
        this.view = view;
    }

    public void zza(zzaqw webView) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
