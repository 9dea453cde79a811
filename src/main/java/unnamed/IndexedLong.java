package unnamed;

import java.io.IOException;

/**
 * Message with an int index (field 1) and a long timestamp (field 2).
 */
public final class IndexedLong extends bsu<IndexedLong> {

    /**
     * Volatile so that emptyArray's lazily created instance is seen fully built by every thread.
     */
    private static volatile IndexedLong[] emptyCache;

    public Integer index = null;

    public Long timestamp = null;

    public IndexedLong() {
        do__2 = null;
        if__2 = -1;
    }

    /**
     * @return The cached empty array.
     */
    public static IndexedLong[] emptyArray() {
        // Double-checked: the lock is taken only while the cache is still null.
        if (emptyCache == null) {
            synchronized (bsy.if__2) {
                if (emptyCache == null) {
                    emptyCache = new IndexedLong[0];
                }
            }
        }
        return emptyCache;
    }

    /**
     * Get the serialized size of the message.
     */
    @Override
    protected final int do__3() {
        // The base size covers retained unknown fields, which do__4 writes last.
        int size = super.do__3();
        if (this.index != null) {
            size += bss.if__2(1, this.index);
        }
        if (this.timestamp != null) {
            size += bss.for_(2, this.timestamp);
        }
        return size;
    }

    @Override
    public final bta do__2(bsr input) throws IOException {
        while (true) {
            int tag = input.do__3();
            switch (tag) {
                case 0:
                    return this;
                // 8 = (1 << 3) | 0 for index and 16 = (2 << 3) | 0 for timestamp, both varints; a
                // later value replaces an earlier one.
                case 8: {
                    this.index = input.int_();
                    continue;
                }
                case 16: {
                    this.timestamp = input.new_();
                    continue;
                }
                default: {
                    // A false result from the base class ends parsing with the fields read so far.
                    if (!super.do__5(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void do__4(bss output)
            throws IOException {
        // Skips unset fields, mirroring do__3 so the size and the written output agree.
        if (this.index != null) {
            output.do__11(1, this.index);
        }
        if (this.timestamp != null) {
            output.if__7(2, this.timestamp);
        }
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IndexedLong)) {
            return false;
        }
        IndexedLong other = (IndexedLong) o;
        if (this.index == null) {
            if (other.index != null) {
                return false;
            }
        } else if (!this.index.equals(other.index)) {
            return false;
        }
        if (this.timestamp == null) {
            if (other.timestamp != null) {
                return false;
            }
        } else if (!this.timestamp.equals(other.timestamp)) {
            return false;
        }
        // Null and empty unknown fields count as equal here and in hashCode.
        if (this.do__2 != null && !this.do__2.do__3()) {
            return this.do__2.equals(other.do__2);
        }
        return other.do__2 == null || other.do__2.do__3();
    }

    @Override
    public final int hashCode() {
        int result = 17;
        int i = getClass().getName().hashCode();
        result = 31 * result + i;
        result = 31 * result + (this.index == null ? 0 : this.index.hashCode());
        result = 31 * result + (this.timestamp == null ? 0 : this.timestamp.hashCode());
        result = 31 * result + ((this.do__2 == null || this.do__2.do__3()) ? 0 : this.do__2.hashCode());
        return result;
    }

}
