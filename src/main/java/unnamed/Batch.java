package unnamed;

import java.io.IOException;

/**
 * Message with repeated Item entries (field 1), a name (2), two longs (3, 4) and a priority (5).
 */
public final class Batch extends bsu<Batch> {

    /**
     * Volatile for safe publication by the double-checked emptyArray.
     */
    private static volatile Batch[] emptyCache;

    /**
     * Starts as the shared empty Item array; parsing replaces it with a new array rather than
     * mutating it.
     */
    public Item[] items = Item.emptyArray();

    public String name = null;

    public Long startTime = null;

    public Long endTime = null;

    public Integer priority = null;

    public Batch() {
        do__2 = null;
        if__2 = -1;
    }

    /**
     * @return The cached empty array.
     */
    public static Batch[] emptyArray() {
        if (emptyCache == null) {
            synchronized (bsy.if__2) {
                if (emptyCache == null) {
                    emptyCache = new Batch[0];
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
        // Null items are skipped both here and in do__4, so the size and the bytes written stay
        // consistent.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Item element = this.items[i];
                if (element != null) {
                    size += bss.if__4(1, element);
                }
            }
        }
        if (this.name != null) {
            size += bss.if__3(2, this.name);
        }
        if (this.startTime != null) {
            size += bss.for_(3, this.startTime);
        }
        if (this.endTime != null) {
            size += bss.for_(4, this.endTime);
        }
        if (this.priority != null) {
            size += bss.if__2(5, this.priority);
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
                // 10 = (1 << 3) | 2: each item is a length-delimited message.
                case 10: {
                    // Number of consecutive entries with this tag.
                    int arrayLength = btd.do__2(input, 10);
                    // Appends to items already parsed, so items split across separate runs in the
                    // input are all kept.
                    int i = this.items == null ? 0 : this.items.length;
                    Item[] newArray = new Item[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // All but the last item consume the following tag, which is known to be
                    // another 10 from the count. The last leaves the next tag for the loop head.
                    // With 0 existing items and a run of 3, indexes 0 and 1 read a tag and index 2
                    // does not.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Item();
                        input.do__6(newArray[i]);
                        input.do__3();
                    }
                    newArray[i] = new Item();
                    input.do__6(newArray[i]);
                    this.items = newArray;
                    continue;
                }
                case 18: {
                    this.name = input.for__2();
                    continue;
                }
                // 24, 32 and 40 are fields 3, 4 and 5 as varints; a repeated tag overwrites the
                // earlier value.
                case 24: {
                    this.startTime = input.new_();
                    continue;
                }
                case 32: {
                    this.endTime = input.new_();
                    continue;
                }
                case 40: {
                    this.priority = input.int_();
                    continue;
                }
                default: {
                    // Unknown tags go to the base class; a false result stops parsing.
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
        // Items are written first, matching field order, and unknown fields go last through
        // super.do__4.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Item element = this.items[i];
                if (element != null) {
                    output.do__13(1, element);
                }
            }
        }
        if (this.name != null) {
            output.do__14(2, this.name);
        }
        if (this.startTime != null) {
            output.if__7(3, this.startTime);
        }
        if (this.endTime != null) {
            output.if__7(4, this.endTime);
        }
        if (this.priority != null) {
            output.do__11(5, this.priority);
        }
        super.do__4(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Batch)) {
            return false;
        }
        Batch other = (Batch) o;
        // Repeated items are compared element by element through bsy.do__6.
        if (!bsy.do__6(
                this.items, other.items)) {
            return false;
        }
        if (this.name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!this.name.equals(other.name)) {
            return false;
        }
        if (this.startTime == null) {
            if (other.startTime != null) {
                return false;
            }
        } else if (!this.startTime.equals(other.startTime)) {
            return false;
        }
        if (this.endTime == null) {
            if (other.endTime != null) {
                return false;
            }
        } else if (!this.endTime.equals(other.endTime)) {
            return false;
        }
        if (this.priority == null) {
            if (other.priority != null) {
                return false;
            }
        } else if (!this.priority.equals(other.priority)) {
            return false;
        }
        // Null and empty unknown fields compare equal; hashCode applies the same rule.
        if (this.do__2 != null && !this.do__2.do__3()) {
            return this.do__2.equals(other.do__2);
        }
        return other.do__2 == null || other.do__2.do__3();
    }

    @Override
    public final int hashCode() {
        int result = 17;
        // The class name is mixed in so a Batch and another message type with equal fields hash
        // differently.
        int i = getClass().getName().hashCode();
        result = 31 * result + i;
        result = 31 * result + bsy.do__3(this.items);
        result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
        result = 31 * result + (this.startTime == null ? 0 : this.startTime.hashCode());
        result = 31 * result + (this.endTime == null ? 0 : this.endTime.hashCode());
        result = 31 * result + (this.priority == null ? 0 : this.priority.hashCode());
        result = 31 * result + ((this.do__2 == null || this.do__2.do__3()) ? 0 : this.do__2.hashCode());
        return result;
    }

}
