/*
 * Supplies module versions to the version policies by passing both calls straight to
 * DynamiteModule's static methods. It holds no state.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DynamiteVersionSource
    implements DynamiteModule.VersionPolicy.zza
{

    @Override
    public final int zza(Context context, String s, boolean flag) 
        throws DynamiteModule.LoadingException
    {
        // The flag is passed through unchanged, and a LoadingException from DynamiteModule.zza
        // propagates to the policy.
        return DynamiteModule.zza(context, s, flag);
    }

    @Override
    public final int getLocalVersion(Context context, String s)
    {
        return DynamiteModule.getLocalVersion(context, s);
    }

    public DynamiteVersionSource()
    {
    }
}
