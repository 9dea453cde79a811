package unnamed;

import android.util.Base64;

/**
 * Base64 utilities.
 *
 */
public final class Base64Util {

  /**
   * Base64 encodes the input.
   *
   * @param input the bytes to be encoded.
   */
  public static String encodeToBase64(byte[] input) {
    return (input == null) ? null : Base64.encodeToString(input, Base64.DEFAULT);
  }

  /**
   * Base64 URL- and filename-safe encodes the input. The result does not have any padding.
   *
   * @param input the bytes to be Base64 encoded. If input is {@code null} then it results in
   *     {@code null} being returned.
   */
  public static String encodeUrlSafeNoPadding(byte[] input) {
    return (input == null) ? null
        : Base64.encodeToString(input, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
  }

}
