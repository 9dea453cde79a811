/*
 * Presents the first byteCount bytes of a Buffer as one byte string without copying them: the
 * constructor keeps references to the buffer's segment arrays and builds a directory of where each
 * segment's bytes start and end. getByte, rangeEquals, toByteArray, writeTo and hashCode walk the
 * segments through that directory, with segmentIndex finding the segment that holds a position;
 * the text, case, normalization and substring methods instead copy everything into a contiguous
 * ByteString2 first.
 */
package unnamed;

import java.util.Arrays;

final class SegmentedByteString extends ByteString2 {
  /**
   * Each entry is a whole segment data array shared with the source buffer; only the range
   * recorded in directories belongs to this string.
   */
  final transient byte[][] segments;
  /**
   * The first half holds, for each segment, the offset in this byte string where that segment
   * ends. The second half holds, for each segment, the position in its data array where its bytes
   * start.
   */
  final transient int[] directories;

  SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);

    // Throws ArrayIndexOutOfBoundsException when byteCount is negative or larger than the buffer's
    // size, so the walks below cover only bytes the buffer holds.
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    this.segments = new byte[segmentCount][];
    this.directories = new int[segmentCount * 2];
    offset = 0;
    segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentCount] = s.data;
      offset += s.limit - s.pos;
      // For example, segments of 3 and 5 readable bytes starting at positions 1 and 2, with
      // byteCount 6, give directories {3, 6, 1, 2}: the second segment is cut to the 3 bytes still
      // needed.
      if (offset > byteCount) {
        offset = byteCount;
      } // The last segment may be only partly included.
      directories[segmentCount] = offset;
      directories[segments.length + segmentCount] = s.pos;
      // Marked shared because its data array is now held here rather than copied.
      s.shared = true;
      segmentCount++;
    }
  }

  @Override
  public final String utf8() {
    return asByteString().utf8();
  }

  @Override
  public final String base64() {
    return asByteString().base64();
  }

  @Override
  public final String hex() {
    return asByteString().hex();
  }

  @Override
  public final ByteString2 toAsciiLowercase() {
    return asByteString().toAsciiLowercase();
  }

  @Override
  public final ByteString2 toAsciiUppercase() {
    return asByteString().toAsciiUppercase();
  }

  @Override
  public final ByteString2 normalized() {
    return asByteString().normalized();
  }

  @Override
  public final ByteString2 substring(int beginIndex, int endIndex) {
    return asByteString().substring(beginIndex, endIndex);
  }

  @Override
  public final byte getByte(int pos) {
    Util.checkOffsetAndCount(directories[segments.length - 1], pos, 1);
    int segment = segmentIndex(pos);
    int segmentOffset = segment == 0 ? 0 : directories[segment - 1];
    int[] directories = this.directories;
    byte[][] segments = this.segments;
    int segmentPos = directories[segments.length + segment];
    // With directories {3, 8, 1, 2}, pos 4 is in segment 1, which starts at string offset 3 and
    // array position 2, giving array index 4 - 3 + 2 = 3.
    return segments[segment][pos - segmentOffset + segmentPos];
  }

  /**
   * Returns the segment containing the byte at {@code pos}. If {@code pos} is already a segment
   * boundary, the later segment is returned.
   */
  private int segmentIndex(int pos) {
    // Searching for pos + 1 among the end offsets makes a boundary position land in the next
    // segment: with ends {3, 8}, pos 3 searches 4, which is absent with insertion point 1, and ~i
    // yields segment 1, while pos 2 finds 3 at index 0.
    int i = Arrays.binarySearch(directories, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  @Override
  public final int size() {
    return directories[segments.length - 1];
  }

  @Override
  public final byte[] toByteArray() {
    byte[] result = new byte[directories[segments.length - 1]];
    int segmentOffset = 0;
    int segmentCount = segments.length;
    for (int s = 0; s < segmentCount; s++) {
      int segmentPos = directories[segmentCount + s];
      int nextSegmentOffset = directories[s];
      System.arraycopy(segments[s], segmentPos, result, segmentOffset,
        nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }
    return result;
  }

  @Override
  final void writeTo(Buffer buffer) {
    int segmentOffset = 0;
    int segmentCount = segments.length;
    for (int s = 0; s < segmentCount; s++) {
      int segmentPos = directories[segmentCount + s];
      int nextSegmentOffset = directories[s];
      // Each new segment wraps the same array over this string's range of it, so the bytes are
      // referenced, not copied, into the target buffer.
      Segment segment = new Segment(segments[s], segmentPos, segmentPos + nextSegmentOffset - segmentOffset);
      if (buffer.head == null) {
        // An empty buffer gets a one-element circular list; otherwise the segment is pushed after
        // the current tail, head.prev.
        buffer.head = segment.prev = segment.next = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      segmentOffset = nextSegmentOffset;
    }
    buffer.size += segmentOffset;
  }

  @Override
  public final boolean rangeEquals(int offset, ByteString2 other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount) return false;
    int s = segmentIndex(offset);
    while (byteCount > 0) {
      // The sum reduces to directories[s] - offset, the bytes left in segment s from offset,
      // capped by byteCount; after the first step, offset sits at the start of each following
      // segment.
      int stepSize = Math.min(byteCount, directories[s] - (s == 0 ? 0 : directories[s - 1]) + (s == 0 ? 0 : directories[s - 1]) - offset);
      if (!other.rangeEquals(otherOffset, segments[s], (offset - (s == 0 ? 0 : directories[s - 1])) + directories[segments.length + s],
        stepSize)) return false;
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
      s++;
    }
    return true;
  }

  @Override
  public final boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    if (offset < 0 || offset > size() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }
    int s = segmentIndex(offset);
    while (byteCount > 0) {
      int stepSize = Math.min(byteCount, directories[s] - (s == 0 ? 0 : directories[s - 1]) + (s == 0 ? 0 : directories[s - 1]) - offset);
      if (!Util.rangeEquals(segments[s], (offset - (s == 0 ? 0 : directories[s - 1])) + directories[segments.length + s],
        other, otherOffset, stepSize)) return false;
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
      s++;
    }
    return true;
  }

  private ByteString2 asByteString() {
    return new ByteString2(toByteArray());
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ByteString2) {
      ByteString2 that = (ByteString2) o;
      // Sizes are compared first so that rangeEquals covers the whole of both strings.
      if (that.size() == size() && rangeEquals(0, that, 0, size())) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int result = hash;
    // Zero marks an uncomputed cache, so content whose hash is 0 is rehashed on every call.
    if (result != 0) return result;

    result = 1;
    int segmentOffset = 0;
    int segmentCount = segments.length;
    for (int s = 0; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int segmentPos = directories[segmentCount + s];
      int nextSegmentOffset = directories[s];
      // Same formula as Arrays.hashCode over toByteArray(), without building that array.
      for (int i = segmentPos, limit = segmentPos + (nextSegmentOffset - segmentOffset); i < limit; i++) {
        result = 31 * result + segment[i];
      }
      segmentOffset = nextSegmentOffset;
    }
    hash = result;
    return result;
  }

  @Override
  public final String toString() {
    return asByteString().toString();
  }
}
