/*
 * Version policy that stops at the local version when it is nonzero, and queries zza only when the
 * local version is 0.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class PreferLocalSelector
    implements DynamiteModule.VersionPolicy
{

    @Override
    public final DynamiteModule.VersionPolicy.zzb zza(Context context, String s, DynamiteModule.VersionPolicy.zza versions)
        throws DynamiteModule.LoadingException
    {
        DynamiteModule.VersionPolicy.zzb result = new DynamiteModule.VersionPolicy.zzb();
        result.zzir = versions.getLocalVersion(context, s);
        if(result.zzir != 0)
        {
            // zza is never called on this path, so zzis keeps the value the new object started
            // with.
            result.zzit = -1;
        } else
        {
            result.zzis = versions.zza(context, s, true);
            // If zza also gives 0, zzit is not assigned here and keeps its initial value.
            if(result.zzis != 0)
                result.zzit = 1;
        }
        return result;
    }

    public PreferLocalSelector()
    {
    }
}
