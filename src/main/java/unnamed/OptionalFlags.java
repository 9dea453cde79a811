package unnamed;

import java.io.IOException;

/**
 * Message with an int index (1), two nested Detail messages (2, 3) and a boolean (4).
 */
public final class OptionalFlags extends bsu<OptionalFlags> {

    /**
     * Volatile for the double-checked initialisation in emptyArray.
     */
    private static volatile OptionalFlags[] emptyCache;

    public Integer index = null;

    public Detail first = null;

    public Detail second = null;

    public Boolean enabled = null;

    public OptionalFlags() {
        do__2 = null;
        if__2 = -1;
    }

    /**
     * @return The cached empty array.
     */
    public static OptionalFlags[] emptyArray() {
        // Creates the shared zero-length array at most once under the lock; later calls skip the
        // lock.
        if (emptyCache == null) {
            synchronized (bsy.if__2) {
                if (emptyCache == null) {
                    emptyCache = new OptionalFlags[0];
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
        if (this.index != null) {
            size += bss.if__2(1, this.index);
        }
        if (this.first != null) {
            size += bss.if__4(2, this.first);
        }
        if (this.second != null) {
            size += bss.if__4(3, this.second);
        }
        if (this.enabled != null) {
            this.enabled.booleanValue();
            // Tag size plus one byte for the value.
            size += bss
                    .for__2(32)
                    + 1;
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
                case 8: {
                    this.index = input.int_();
                    continue;
                }
                case 18: {
                    // A repeated occurrence of tag 18 merges into the existing Detail instead of
                    // replacing it. The object is created only on first sight.
                    if (this.first == null) {
                        this.first = new Detail();
                    }
                    input.do__6(this.first);
                    continue;
                }
                case 26: {
                    // Same merge rule for field 3 with tag 26 = (3 << 3) | 2.
                    if (this.second == null) {
                        this.second = new Detail();
                    }
                    input.do__6(this.second);
                    continue;
                }
                case 32: {
                    this.enabled = input.if__2();
                    continue;
                }
                default: {
                    // Unknown tags are handed to the base class; a false result ends parsing here.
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
        // Order and null checks must match do__3, or the precomputed size will disagree with the
        // output.
        if (this.index != null) {
            output.do__11(1, this.index);
        }
        if (this.first != null) {
            output.do__13(2, this.first);
        }
        if (this.second != null) {
            output.do__13(3, this.second);
        }
        if (this.enabled != null) {
            output.do__15(4, this.enabled);
        }
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OptionalFlags)) {
            return false;
        }
        OptionalFlags other = (OptionalFlags) o;
        if (this.index == null) {
            if (other.index != null) {
                return false;
            }
        } else if (!this.index.equals(other.index)) {
            return false;
        }
        // Nested messages are compared with their own equals, so their unknown fields count as
        // well.
        if (this.first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!this.first.equals(other.first)) {
            return false;
        }
        if (this.second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!this.second.equals(other.second)) {
            return false;
        }
        if (this.enabled == null) {
            if (other.enabled != null) {
                return false;
            }
        } else if (!this.enabled.equals(other.enabled)) {
            return false;
        }
        // Null and empty unknown fields compare equal.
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
        result = 31 * result + (this.first == null ? 0 : this.first.hashCode());
        result = 31 * result + (this.second == null ? 0 : this.second.hashCode());
        result = 31 * result + (this.enabled == null ? 0 : this.enabled.hashCode());
        result = 31 * result + ((this.do__2 == null || this.do__2.do__3()) ? 0 : this.do__2.hashCode());
        return result;
    }

}
