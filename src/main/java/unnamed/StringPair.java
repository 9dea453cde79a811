package unnamed;

import java.io.IOException;

/**
 * Message with two string fields: key (field 1) and value (field 2).
 */
public final class StringPair extends bsu<StringPair> {

    /**
     * Volatile so the double-checked lazy creation in emptyArray publishes the array safely to
     * other threads.
     */
    private static volatile StringPair[] emptyCache;

    public String key = null;

    public String value = null;

    public StringPair() {
        do__2 = null;
        if__2 = -1;
    }

    /**
     * @return The cached empty array.
     */
    public static StringPair[] emptyArray() {
        // Double-checked locking on a shared lock object. Only one zero-length array is ever
        // stored, and every caller receives that same instance.
        if (emptyCache == null) {
            synchronized (bsy.if__2) {
                if (emptyCache == null) {
                    emptyCache = new StringPair[0];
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
        int size = super.do__3();
        if (this.key != null) {
            size += bss.if__3(1, this.key);
        }
        if (this.value != null) {
            size += bss.if__3(2, this.value);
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
                // 10 = (1 << 3) | 2 for key, and 18 = (2 << 3) | 2 for value. A repeated tag
                // overwrites the earlier string.
                case 10: {
                    this.key = input.for__2();
                    continue;
                }
                case 18: {
                    this.value = input.for__2();
                    continue;
                }
                default: {
                    // A false result from the base class ends parsing and returns the fields read
                    // so far.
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
        // Null strings are omitted, which matches do__3. An empty string is still written.
        if (this.key != null) {
            output.do__14(1, this.key);
        }
        if (this.value != null) {
            output.do__14(2, this.value);
        }
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof StringPair)) {
            return false;
        }
        StringPair other = (StringPair) o;
        if (this.key == null) {
            if (other.key != null) {
                return false;
            }
        } else if (!this.key.equals(other.key)) {
            return false;
        }
        if (this.value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!this.value.equals(other.value)) {
            return false;
        }
        // A null unknown-field holder and an empty one count as equal; hashCode below follows the
        // same rule.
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
        result = 31 * result + (this.key == null ? 0 : this.key.hashCode());
        result = 31 * result + (this.value == null ? 0 : this.value.hashCode());
        result = 31 * result + ((this.do__2 == null || this.do__2.do__3()) ? 0 : this.do__2.hashCode());
        return result;
    }

}
