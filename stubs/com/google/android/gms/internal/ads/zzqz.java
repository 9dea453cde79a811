package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the unified-ad listener.
 */
public interface zzqz {
    void zza(zzov ad) throws RemoteException;
}
