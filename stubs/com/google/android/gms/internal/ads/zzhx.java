package com.google.android.gms.internal.ads;

import android.content.Context;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the application context holder.
 */
public final class zzhx {
    public final Context context;

    public zzhx(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
