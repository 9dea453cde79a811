/*
 * Concrete holder that keeps the whole array for comparisons while the base class hashes only its
 * first 25 bytes.
 */
package unnamed;

import java.util.Arrays;

final class ByteArrayHolderImpl extends ByteArrayHolder {
    private final byte[] bytes;
    ByteArrayHolderImpl(byte[] data) {
        super(Arrays.copyOfRange(data, 0, 25));
        this.bytes = data;
    }
    @Override
    final byte[] getBytes() {
        return this.bytes;
    }
}
