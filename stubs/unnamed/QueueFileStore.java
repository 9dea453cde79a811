package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the Fabric / Crashlytics SDK's QueueFileEventStorage: the working queue file and the folder of files
 * waiting to be sent.
 */
public final class QueueFileStore {
    final File workingFile;
    final File targetDirectory;

    public QueueFileStore(Context context, File directory, String workingFileName, String targetDirectoryName) {
        this.workingFile = new File(directory, workingFileName);
        this.targetDirectory = new File(directory, targetDirectoryName);
        targetDirectory.mkdirs();
    }

    QueueFile open() throws IOException {
        return new QueueFile(workingFile);
    }
}
