package unnamed;

import java.io.File;

/**
 * Stand-in for the Fabric / Crashlytics SDK's FileStoreImpl: the kit's own cache directory.
 */
public final class CacheDirectoryProvider {
    private final Kit kit;

    public CacheDirectoryProvider(Kit kit) {
        this.kit = kit;
    }

    public File getCacheDirectory() {
        File dir = new File(kit.context.getCacheDir(), kit.getPath());
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
