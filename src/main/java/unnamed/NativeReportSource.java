package unnamed;

import java.io.IOException;

/**
 * Performs operations relating to native reports.
 */
interface NativeReportSource {
    /**
     * Creates a session directory and returns whether its path is accepted
     * as valid.
     */
    boolean hasNativeReport();

    /**
     * Returns a FileQueue of the session directories except the newest one.
     */
    FileQueue getNextReport() throws IOException;
}
