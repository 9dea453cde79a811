package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzos;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the custom-template-ad loaded listener.
 */
public interface zzrf {
    void zzb(zzos ad) throws RemoteException;
}
