package unnamed;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the Fabric / Crashlytics SDK's files sender: uploads the given files, true when accepted.
 */
public interface Uploader {
    boolean upload(List<File> files);
}
