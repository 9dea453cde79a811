package unnamed;

import java.io.File;
import java.util.TreeSet;

/**
 * Used for manipulating directories that contain native crash information.
 */
public interface SessionDirectoryProvider {
    /**
     * Create a new session directory, or return null if it cannot be created.
     */
    File createSessionDirectory();

    /**
     * List native session directories, with newest session directories first.
     */
    TreeSet<File> listSessionDirectories();
}
