package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Utility class for cleaning up old files.
 */
final class OldFileDeleter {
    private static final FilenameFilter ACCEPT_ALL = new FilenameFilter() {
        @Override
        public final boolean accept(File file, String filename) {
            return true;
        }
    };

    /**
     * Deletes files of the directory until at most maxNumberOfKeep remain
     *
     * @param directory       the directory containing the files
     * @param maxNumberOfKeep the maximum number of file that should survive
     * @param comparator      comparator used to order files; files ordered first
     *                        are deleted first
     * @return an int representing the number of kept files
     */
    static int deleteOldFiles(File directory, int maxNumberOfKeep,
                                     Comparator<File> comparator) {
        return deleteFilteredFiles(directory, ACCEPT_ALL, maxNumberOfKeep, comparator);
    }

    /**
     * Deletes files of the directory that pass the filter until at most
     * maxNumberOfKeep of them remain
     *
     * @param directory       the directory containing the files
     * @param filter          the filter to apply
     * @param maxNumberOfKeep the maximum number of file that should survive
     * @param comparator      comparator used to order files; files ordered first
     *                        are deleted first
     * @return an int representing the number of kept files
     */
    static int deleteFilteredFiles(File directory, FilenameFilter filter,
                                       int maxNumberOfKeep, Comparator<File> comparator) {
        // listFiles returns null when the directory cannot be read, and that case reports 0 kept
        // files.
        final File[] files = directory.listFiles(filter);
        if (files == null) {
            return 0;
        }

        int length = files.length;
        // After sorting, files ordered first are deleted first until only maxNumberOfKeep remain.
        // A failed delete still counts as removed.
        Arrays.sort(files, comparator);
        for (File f : files) {
            if (length > maxNumberOfKeep) {
                f.delete();
                length--;
            } else {
                break;
            }
        }

        return length;
    }

}
