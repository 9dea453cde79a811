package unnamed;

import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * Data and control flow independent Process convenience functions.
 *
 */
public final class ProcessUtils {

  private static String myProcessName;
  private static int myPid;

  /**
   * Returns a name of the current process.
   *
   * @return a process name of the current process, or {@code null} if the process name cannot be
   *     determined.
   */
  public static String getMyProcessName() {
    if (myProcessName == null) {
      if (myPid == 0) {
        myPid = android.os.Process.myPid();
      }
      myProcessName = getProcessName(myPid);
    }
    return myProcessName;
  }

  // Read the name of a process in /proc, or null if not found.
  private static String getProcessName(int pid) {
    if (pid <= 0) {
      return null;
    }
    // /proc/<pid>/cmdline fits in 25 characters
    BufferedReader reader = null;
    try {
      StringBuilder builder = new StringBuilder(25);
      builder.append("/proc/").append(pid).append("/cmdline");
      reader = openProcFile(builder.toString());
      String line = reader.readLine();
      return line.trim();
    } catch (IOException e) {
      return null;
    } finally {
      IoUtils.closeQuietly(reader);
    }
  }

  // Opens the specified file while temporarily allowing disk reads on this thread.
  private static BufferedReader openProcFile(String path) throws IOException {
    StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
    try {
      return new BufferedReader(new FileReader(path));
    } finally {
      StrictMode.setThreadPolicy(policy);
    }
  }
}
