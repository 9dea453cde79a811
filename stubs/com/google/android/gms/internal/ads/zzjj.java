package com.google.android.gms.internal.ads;

import android.os.Bundle;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): an ad request.
 */
public final class zzjj {
    public final Bundle extras = new Bundle();
}
