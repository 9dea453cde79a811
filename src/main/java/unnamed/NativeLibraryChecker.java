package unnamed;

import android.content.res.AssetManager;

/**
 * Decides whether a native session directory path is valid.
 */
public interface NativeLibraryChecker {
    /**
     * Returns true if the given path is accepted as valid.
     */
    boolean isValidLibrary(String path, AssetManager assets);
}
