package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Forwards both version lookups to DynamiteModule so selectors can be given a replaceable
 * IVersions.
 */
public final class DynamiteVersionSource
    implements DynamiteModule.VersionPolicy.IVersions
{

    @Override
    public final int do__3(Context context, String s, boolean flag) 
        throws DynamiteModule.LoadingException
    {
        // The flag is handed through unchanged.
        return DynamiteModule.do__4(context, s, flag);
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
