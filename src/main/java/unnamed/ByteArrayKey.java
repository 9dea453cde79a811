/*
 * Hashable key that pairs a version number with a byte array and compares by array contents, so
 * equal bytes match even when they are in different arrays.
 */
package unnamed;

import java.util.Arrays;

final class ByteArrayKey {
    final int version;
    final byte[] bytes;

    ByteArrayKey(int version, byte[] bytes) {
        this.version = version;
        this.bytes = bytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteArrayKey)) {
            return false;
        }
        ByteArrayKey other = (ByteArrayKey) o;
        if (version != other.version) {
            return false;
        }
        return Arrays.equals(bytes, other.bytes);
    }

    @Override
    public final int hashCode() {
        // Example: version 0 with a null array gives 527 * 31 + 0 = 16337.
        return (version + 527) * 31 + Arrays.hashCode(bytes);
    }
}
