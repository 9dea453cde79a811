package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class PreferRemoteSelector
    implements DynamiteModule.VersionPolicy
{

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String s, DynamiteModule.VersionPolicy.IVersions versions)
        throws DynamiteModule.LoadingException
    {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        // The remote version is asked first; local is read only when remote is 0.
        result.remoteVersion = versions.do__3(context, s, true);
        if(result.remoteVersion != 0)
        {
            // selection 1 picks remote, -1 picks local; if both are 0, selection keeps its
            // default.
            result.selection = 1;
        } else
        {
            result.localVersion = versions.getLocalVersion(context, s);
            if(result.localVersion != 0)
                result.selection = -1;
        }
        return result;
    }

    public PreferRemoteSelector()
    {
    }
}
