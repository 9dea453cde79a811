package unnamed;

import java.util.regex.Pattern;

/**
 * Time utilities.
 *
 */
public final class TimeUtils {

  private static Pattern pattern;

  /**
   * Converts a time in milliseconds to seconds. A value of -1 is returned unchanged.
   *
   * @param milliseconds the value to convert to seconds
   */
  public static int toSeconds(int milliseconds) {
    return milliseconds == -1 ? -1 : (milliseconds / 1000);
  }

}
