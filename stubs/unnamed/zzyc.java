package unnamed;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): a mediation ad mapper as its click handler uses it.
 */
public interface zzyc {
    boolean getOverrideClickHandling() throws RemoteException;

    void zzj(IObjectWrapper view) throws RemoteException;
}
