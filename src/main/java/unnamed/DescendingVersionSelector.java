/*
 * Version policy that reads the local version and the zza version (flag true) into zzir and zzis,
 * then sets zzit by comparing them. Unlike the ascending policy, a tie gives 1.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DescendingVersionSelector
    implements DynamiteModule.VersionPolicy
{

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String s, DynamiteModule.VersionPolicy.zza versions)
        throws DynamiteModule.LoadingException
    {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzir = versions.getLocalVersion(context, s);
        result.zzis = versions.zza(context, s, true);
        // If both are zero, zzit is 0. Otherwise a tie or a higher zzis gives 1: 3 vs 3 gives 1,
        // and local 5 vs 2 gives -1.
        if(result.zzir == 0 && result.zzis == 0)
            result.zzit = 0;
        else if(result.zzis >= result.zzir)
            result.zzit = 1;
        else
            result.zzit = -1;
        return result;
    }

    public DescendingVersionSelector()
    {
    }
}
