/*
 * Holder whose bytes come from computeBytes on demand and sit behind a weak reference, so they are
 * recomputed after the collector clears them.
 */
package unnamed;

import java.lang.ref.WeakReference;

abstract class CachedByteArrayHolder extends ByteArrayHolder {
    private WeakReference<byte[]> cachedBytes;
    CachedByteArrayHolder(byte[] prefix) {
        super(prefix);
        this.cachedBytes = EMPTY_REFERENCE;
    }
    @Override
    final byte[] getBytes() {
        byte[] bytes;
        // The lock makes concurrent callers share one computed array instead of each computing
        // their own.
        synchronized (this) {
            bytes = this.cachedBytes.get();
            if (bytes == null) {
                bytes = computeBytes();
                this.cachedBytes = new WeakReference<>(bytes);
            }
        }
        return bytes;
    }
    protected abstract byte[] computeBytes();
    private static final WeakReference<byte[]> EMPTY_REFERENCE = new WeakReference<>(null);
}
