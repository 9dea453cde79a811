/*
 * Looks for native crash data through session directories. hasNativeReport creates a new session
 * directory and asks the checker whether its canonical path, together with the app's assets, is
 * valid. getNextReport queues every existing session directory except the newest.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.TreeSet;

import io.fabric.sdk.android.Logger;

final class NativeCrashFinder implements NativeReportSource {

    private final Context                   context;
    private final NativeLibraryChecker      checker;
    private final SessionDirectoryProvider  directoryProvider;

    NativeCrashFinder(Context context, NativeLibraryChecker checker, SessionDirectoryProvider directoryProvider) {
        this.context = context;
        this.checker = checker;
        this.directoryProvider = directoryProvider;
    }

    @Override
    public final boolean hasNativeReport() {
        boolean hasReport = false;
        final File nativeDirectory = directoryProvider.createSessionDirectory();
        // A directory that cannot be created, or an IOException while resolving its path, yields
        // false. The IOException is only logged.
        if (nativeDirectory != null) {
            try {
                final String path = nativeDirectory.getCanonicalPath();
                hasReport = checker.isValidLibrary(path, context.getAssets());
            } catch (IOException e) {
                Logger.log();
            }
        }
        return hasReport;
    }

    /**
     * Returns a FileQueue of the session directories, leaving out the newest one.
     */
    @Override
    public final FileQueue getNextReport() throws IOException {
        // Get a list of session directories, with newest directories first.
        final TreeSet<File> sessionDirectories = directoryProvider.listSessionDirectories();

        if (!sessionDirectories.isEmpty()) {
            // The set is ordered newest name first, so pollFirst removes the newest directory. An
            // empty set is passed on as an empty queue.
            sessionDirectories.pollFirst();
        }

        return new FileQueue(sessionDirectories);
    }
}
