package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; no served version
 * has it): the content-ad listener.
 */
public interface zzpl {
    void zza(zzoo ad) throws RemoteException;
}
