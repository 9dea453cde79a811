/*
 * Wraps a byte array so it is compared and hashed by content. Values come from copying an array
 * prefix or UTF-8 encoding a string, bytes leave through copyTo, and the hash is computed lazily
 * and cached.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * Class for representing immutable binary data
 */
final class ByteString {
    public static final ByteString EMPTY = new ByteString(new byte[0]);
    final byte[] bytes;
    private volatile int hash = 0;

    private ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Copies only the first length bytes, so later writes to source leave this value unchanged; a
     * length above source.length or below zero throws.
     */
    public static ByteString copyFrom(byte[] source, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(source, 0, copy, 0, length);
        return new ByteString(copy);
    }

    public static ByteString copyFromUtf8(String text) {
        try {
            return new ByteString(text.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException exc) {
            // Every Java platform must support UTF-8, so this wrap into an unchecked exception is
            // not expected to run.
            throw new RuntimeException("UTF-8 not supported.", exc);
        }
    }

    public final void copyTo(byte[] target, int sourceOffset, int targetOffset, int count) {
        System.arraycopy(this.bytes, sourceOffset, target, targetOffset, count);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ByteString)) {
            return false;
        }
        ByteString other = (ByteString) o;
        int length = this.bytes.length;
        if (length != other.bytes.length) {
            return false;
        }
        byte[] thisBytes = this.bytes;
        byte[] otherBytes = other.bytes;
        for (int i = 0; i < length; i++) {
            if (thisBytes[i] != otherBytes[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A stored 0 means not yet computed. The sum is seeded with the length and forced to 1 if
        // it ends at 0, so the cache always takes. For {1, 2}: 2, then 2*31+1 = 63, then 63*31+2 =
        // 1955.
        int h = this.hash;
        if (h == 0) {
            byte[] data = this.bytes;
            int length = data.length;
            h = length;
            for (int i = 0; i < length; i++) {
                h = (h * 31) + data[i];
            }
            if (h == 0) {
                h = 1;
            }
            this.hash = h;
        }
        return h;
    }
}
