/*
 * Version policy that reads the local version, asks zza with a flag chosen by that version, and
 * sets zzit so that ties give 1.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class PreferRemoteNewestSelector
    implements DynamiteModule.VersionPolicy
{

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String s, DynamiteModule.VersionPolicy.zza versions)
        throws DynamiteModule.LoadingException
    {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzir = versions.getLocalVersion(context, s);
        // The flag to zza is false when a local version exists and true otherwise.
        if(result.zzir != 0)
            result.zzis = versions.zza(context, s, false);
        else
            result.zzis = versions.zza(context, s, true);
        // If both are zero, zzit is 0. Otherwise zzis at least zzir gives 1: local 7 and zzis 7
        // gives 1, while local 7 and zzis 0 gives -1.
        if(result.zzir == 0 && result.zzis == 0)
            result.zzit = 0;
        else if(result.zzis >= result.zzir)
            result.zzit = 1;
        else
            result.zzit = -1;
        return result;
    }

    public PreferRemoteNewestSelector()
    {
    }
}
