package unnamed;

import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.Arrays;

/**
 * Stand-in for okio's ByteString (an immutable byte sequence), the superclass of the bundled
 * SegmentedByteString. The served okio.ByteString cannot be extended from this package; the text
 * encodings are handed on to it.
 */
public class ByteString2 {
  final byte[] data;
  transient int hash;

  ByteString2(byte[] data) {
    this.data = data;
  }

  private okio.ByteString served() {
    return okio.ByteString.of(data);
  }

  public String utf8() {
    // Decodes the bytes again on every call. Okio's ByteString keeps the decoded string after the
    // first call.
    return new String(data, StandardCharsets.UTF_8);
  }

  public String base64() {
    return served().base64();
  }

  public String hex() {
    return served().hex();
  }

  public ByteString2 toAsciiLowercase() {
    return new ByteString2(served().toAsciiLowercase().toByteArray());
  }

  public ByteString2 toAsciiUppercase() {
    return new ByteString2(served().toAsciiUppercase().toByteArray());
  }

  public ByteString2 normalized() {
    return new ByteString2(Normalizer.normalize(utf8(), Normalizer.Form.NFC).getBytes(StandardCharsets.UTF_8));
  }

  public ByteString2 substring(int beginIndex, int endIndex) {
    return new ByteString2(Arrays.copyOfRange(data, beginIndex, endIndex));
  }

  public byte getByte(int pos) {
    return data[pos];
  }

  public int size() {
    return data.length;
  }

  public byte[] toByteArray() {
    return data.clone();
  }

  void writeTo(Buffer buffer) {
    Segment segment = new Segment(data, 0, data.length);
    if (buffer.head == null) {
      buffer.head = segment.prev = segment.next = segment;
    } else {
      buffer.head.prev.push(segment);
    }
    buffer.size += data.length;
  }

  public boolean rangeEquals(int offset, ByteString2 other, int otherOffset, int byteCount) {
    return other.rangeEquals(otherOffset, data, offset, byteCount);
  }

  public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    return offset >= 0 && offset <= data.length - byteCount && otherOffset >= 0
        && otherOffset <= other.length - byteCount
        && Util.rangeEquals(data, offset, other, otherOffset, byteCount);
  }

  @Override
  public boolean equals(Object o) {
    return o == this || o instanceof ByteString2 && ((ByteString2) o).size() == data.length
        && ((ByteString2) o).rangeEquals(0, data, 0, data.length);
  }

  @Override
  public int hashCode() {
    int result = hash;
    return result != 0 ? result : (hash = Arrays.hashCode(data));
  }

  @Override
  public String toString() {
    // Always gives the size and the full hex, even when the bytes are empty or long. Okio's
    // ByteString shows text where the bytes decode to it, and cuts hex beyond 64 bytes short.
    return "[size=" + data.length + " hex=" + hex() + "]";
  }
}
