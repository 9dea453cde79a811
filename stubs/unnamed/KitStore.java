package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.io.File;

/**
 * Stand-in for the Fabric / Crashlytics SDK's FabricContext: a context whose files and preferences are scoped to one kit.
 */
public final class KitStore extends ContextWrapper {
    private final String componentName;
    private final String componentPath;

    public KitStore(Context base, String componentName, String componentPath) {
        super(base);
        this.componentName = componentName;
        this.componentPath = componentPath;
    }

    /**
     * Only files, cache and preferences are scoped here; FabricContext also scopes databases and
     * external storage directories.
     */
    @Override
    public File getFilesDir() {
        File dir = new File(super.getFilesDir(), componentPath);
        dir.mkdirs();
        return dir;
    }

    @Override
    public File getCacheDir() {
        File dir = new File(super.getCacheDir(), componentPath);
        dir.mkdirs();
        return dir;
    }

    @Override
    public SharedPreferences getSharedPreferences(String name, int mode) {
        return super.getSharedPreferences(componentName + ":" + name, mode);
    }
}
