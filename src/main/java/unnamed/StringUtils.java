package unnamed;

import java.util.regex.Pattern;

/**
 * Provides platform-specific methods for dealing with Strings.
 *
 */
public final class StringUtils {

  private static final Pattern PATTERN = Pattern.compile("");

  /**
   * Returns true if the string is null or contains only whitespace.
   */
  public static boolean isEmpty2(String str) {
    return str == null || str.trim().isEmpty() ;
  }
}
