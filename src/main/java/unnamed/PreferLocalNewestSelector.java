/*
 * Version policy that compares the local version with zza like the ascending one. The flag passed
 * to zza depends on whether a local version exists.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class PreferLocalNewestSelector
    implements DynamiteModule.VersionPolicy
{

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String s, DynamiteModule.VersionPolicy.zza versions)
        throws DynamiteModule.LoadingException
    {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzir = versions.getLocalVersion(context, s);
        // With a nonzero local version zza is called with false; with 0 it is called with true.
        if(result.zzir != 0)
            result.zzis = versions.zza(context, s, false);
        else
            result.zzis = versions.zza(context, s, true);
        // If both are zero, zzit is 0. Otherwise a local version at least zzis gives -1: 4 vs 4
        // gives -1, and 0 vs 6 gives 1.
        if(result.zzir == 0 && result.zzis == 0)
            result.zzit = 0;
        else if(result.zzir >= result.zzis)
            result.zzit = -1;
        else
            result.zzit = 1;
        return result;
    }

    public PreferLocalNewestSelector()
    {
    }
}
