package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class DescendingVersionSelector
    implements DynamiteModule.VersionPolicy
{

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String s, DynamiteModule.VersionPolicy.IVersions versions)
        throws DynamiteModule.LoadingException
    {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versions.getLocalVersion(context, s);
        result.remoteVersion = versions.do__3(context, s, true);
        // Both 0 means nothing to load.
        if(result.localVersion == 0 && result.remoteVersion == 0)
            result.selection = 0;
        else if(result.remoteVersion >= result.localVersion)
            result.selection = 1;
        else
            result.selection = -1;
        return result;
    }

    public DescendingVersionSelector()
    {
    }
}
