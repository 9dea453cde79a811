/*
 * Version policy that queries zza first (flag true) and reads the local version only when zza
 * gives 0.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class PreferRemoteSelector
    implements DynamiteModule.VersionPolicy
{

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String s, DynamiteModule.VersionPolicy.zza versions)
        throws DynamiteModule.LoadingException
    {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzis = versions.zza(context, s, true);
        if(result.zzis != 0)
        {
            // getLocalVersion is not called on this path, so zzir keeps its initial value.
            result.zzit = 1;
        } else
        {
            result.zzir = versions.getLocalVersion(context, s);
            // If both values are 0, zzit is not assigned and keeps its initial value.
            if(result.zzir != 0)
                result.zzit = -1;
        }
        return result;
    }

    public PreferRemoteSelector()
    {
    }
}
