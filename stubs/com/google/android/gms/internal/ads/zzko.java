package com.google.android.gms.internal.ads;

import unnamed.NativeAdEventListener;
import unnamed.zzri;
import unnamed.zzrf;
import unnamed.zzrl;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the ad loader builder.
 */
public abstract class zzko {
    public abstract void zza(NativeAdEventListener listener);

    public abstract void zza(zzpl listener);

    public abstract void zza(zzqw listener);

    public abstract void zza(zzqz listener);

    public abstract void zza(zzri options, zzjn size);

    public abstract void zza(zzrl listener);

    public abstract void zza(String templateId, zzrf loadedListener, zzrc clickListener);

    public abstract void zzb(zzkh listener);

    public abstract void zzb(zzlg listener);

    public abstract zzkk zzdh();
}
