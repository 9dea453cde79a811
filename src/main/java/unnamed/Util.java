package unnamed;

import java.nio.charset.Charset;

public final class Util {
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public static void checkOffsetAndCount(long size, long offset, long byteCount) {
    // The OR is negative if either value is negative. Writing size - offset avoids overflow of
    // offset + byteCount. For example, size 10, offset 8 and byteCount 3 throws.
    if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s",
          size, offset, byteCount));
    }
  }

  /**
   * Returns true if the {@code bytesLimit} bytes of {@code segment} starting at
   * {@code segmentOffset} equal those of {@code bytes} starting at {@code bytesOffset}.
   */
  public static boolean rangeEquals(byte[] segment, int segmentOffset, byte[] bytes, int bytesOffset,
      int bytesLimit) {
    // No range checks are done here, so callers must keep both ranges inside their arrays.
    for (int i = 0; i < bytesLimit; i++) {
      if (segment[i + segmentOffset] != bytes[i + bytesOffset]) return false;
    }
    return true;
  }

  /**
   * Throws {@code t} without the caller having to declare it, even if it is a checked exception.
   */
  @SuppressWarnings("unchecked")
  public static void sneakyRethrow(Throwable t) {
    Util.<Error>sneakyThrow2(t);
  }

  private static <T extends Throwable> void sneakyThrow2(Throwable t) throws T {
    // T is erased, so this cast is unchecked and checked exceptions pass through unwrapped.
    throw (T) t;
  }

  /** Returns an int containing the four bytes of {@code i}, reversed. */
  public static int reverseBytesInt(int i) {
    // For example, 0x11223344 becomes 0x44332211. Using >>> avoids sign extension.
    return (i & 0xff) << 24
            | (i & 0xff00) << 8
            | (i & 0xff0000) >>> 8
            | (i >>> 24);
  }

  /** Returns a short containing the two bytes of {@code s}, reversed. */
  public static short reverseBytesShort(short s) {
    // Masking keeps a negative short from sign-extending into the high bits.
    int i = s & 0xffff;
    return (short) ((i & 0x00ff) << 8
            | (i & 0xff00) >>> 8);
  }

}
