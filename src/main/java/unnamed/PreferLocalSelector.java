package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class PreferLocalSelector
    implements DynamiteModule.VersionPolicy
{

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String s, DynamiteModule.VersionPolicy.IVersions versions)
        throws DynamiteModule.LoadingException
    {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        // Local version is checked first; the remote one is only queried when no local version
        // exists.
        result.localVersion = versions.getLocalVersion(context, s);
        if(result.localVersion != 0)
        {
            // A nonzero local version wins even if remote is newer, e.g. local 3 over remote 9.
            result.selection = -1;
        } else
        {
            result.remoteVersion = versions.do__3(context, s, true);
            if(result.remoteVersion != 0)
                result.selection = 1;
        }
        return result;
    }

    public PreferLocalSelector()
    {
    }
}
