package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

public final class PreferRemoteNewestSelector
    implements DynamiteModule.VersionPolicy
{

    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String s, DynamiteModule.VersionPolicy.IVersions versions)
        throws DynamiteModule.LoadingException
    {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = versions.getLocalVersion(context, s);
        // The flag to do__3 is false when a local version exists and true otherwise.
        if(result.localVersion != 0)
            result.remoteVersion = versions.do__3(context, s, false);
        else
            result.remoteVersion = versions.do__3(context, s, true);
        if(result.localVersion == 0 && result.remoteVersion == 0)
            result.selection = 0;
        else if(result.remoteVersion >= result.localVersion)
            result.selection = 1;
        else
            result.selection = -1;
        return result;
    }

    public PreferRemoteNewestSelector()
    {
    }
}
