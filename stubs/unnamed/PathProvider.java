package unnamed;

import java.io.File;

/**
 * Stand-in for the Fabric / Crashlytics SDK's FileStore: the directory a kit keeps its files in.
 */
public interface PathProvider {
    File get();

    File getDirectory();
}
