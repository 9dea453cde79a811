/*
 * Keeps native session directories under a "native" folder inside the path provider's directory.
 * createSessionDirectory makes one named after the current time in milliseconds.
 * listSessionDirectories returns the existing subdirectories sorted with
 * ReverseFileNameComparator, newest name first.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.TreeSet;

final class SessionDirectoryManager implements SessionDirectoryProvider {
    private static final FileFilter DIRECTORY_FILTER = new FileFilter() {
        @Override
        public final boolean accept(File file) {
            return file.isDirectory();
        }

    };

    private final PathProvider pathProvider;


    public SessionDirectoryManager(PathProvider pathProvider) {
        this.pathProvider = pathProvider;
    }

    private File getNativeRoot() {
        return new File(pathProvider.get(), "native");
    }

    @Override
    public final File createSessionDirectory() {
        final File nativeRoot = getNativeRoot();

        // ensure the directory exists
        if (!nativeRoot.isDirectory()) {
            // If the root is missing and cannot be made, null is returned and no session directory
            // is created.
            if (!nativeRoot.mkdir()) {
                return null;
            }
        }

        new Clock3();
        final long timestamp = System.currentTimeMillis();
        final File sessionDirectory = new File(nativeRoot, Long.toString(timestamp));
        // mkdir fails, and null is returned, when a directory for the same millisecond already
        // exists.
        if (sessionDirectory.mkdir()) {
            return sessionDirectory;
        }
        return null;
    }

    @Override
    public final TreeSet<File> listSessionDirectories() {
        final File nativeRoot = getNativeRoot();
        //If the folder to store native files does not exists we return an empty collection
        if (!nativeRoot.isDirectory()) {
            return new TreeSet<File>();
        }

        final File[] files = nativeRoot.listFiles(DIRECTORY_FILTER);
        // Use a TreeSet to collect up session directories in order, newest
        // first.
        final TreeSet<File> sessionDirectories = new TreeSet<File>(new ReverseFileNameComparator());
        // The comparator looks only at names. All entries share one parent, so each name is
        // distinct and none are merged as duplicates.
        sessionDirectories.addAll(Arrays.asList(files));

        return sessionDirectories;
    }

}
