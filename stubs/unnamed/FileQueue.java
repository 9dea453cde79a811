package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the Fabric / Crashlytics SDK's native crash session files: the session directories left to send, in order.
 */
public final class FileQueue {
    private final List<File> directories;

    public FileQueue(Collection<File> directories) {
        this.directories = new ArrayList<>(directories);
    }

    public boolean isEmpty() {
        return directories.isEmpty();
    }

    public File poll() {
        return directories.isEmpty() ? null : directories.remove(0);
    }
}
