/*
 * Version policy that reads the local version and the zza version (flag true) of the named module
 * into zzir and zzis, then sets zzit by comparing them. A tie gives -1.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class AscendingVersionSelector
    implements DynamiteModule.VersionPolicy
{

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String s, DynamiteModule.VersionPolicy.zza versions)
        throws DynamiteModule.LoadingException
    {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzir = versions.getLocalVersion(context, s);
        result.zzis = versions.zza(context, s, true);
        // If both are zero, zzit is 0. Otherwise a local version at least as high gives -1: 3 vs 3
        // gives -1, and 2 vs 5 gives 1.
        if(result.zzir == 0 && result.zzis == 0)
            result.zzit = 0;
        else if(result.zzir >= result.zzis)
            result.zzit = -1;
        else
            result.zzit = 1;
        return result;
    }

    public AscendingVersionSelector()
    {
    }
}
