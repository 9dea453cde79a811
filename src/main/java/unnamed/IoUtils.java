package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Basic IO utilities.
 *
 */
@Deprecated
public final class IoUtils {

  /**
   * Closes {@code closeable}, ignoring any checked exceptions. Does nothing if {@code closeable} is
   * null.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException ignored) {
        // Deliberately swallow exception
      }
    }
  }

  /**
   * Read data from {@code input} and write to {@code output}.
   */
  @Deprecated
  public static long copy(InputStream input, OutputStream output) throws IOException {
    long count = 0;
    int n;
    byte[] buffer = new byte[1024];
    try {
      while ((n = input.read(buffer, 0, buffer.length)) != -1) {
        count += n;
        output.write(buffer, 0, n);
      }
    } finally {
      IoUtils.closeQuietly(input);
      IoUtils.closeQuietly(output);
    }
    return count;
  }
}
