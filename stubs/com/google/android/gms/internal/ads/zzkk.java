package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the ad loader.
 */
public interface zzkk {
    void zzd(zzjj request) throws RemoteException;
}
