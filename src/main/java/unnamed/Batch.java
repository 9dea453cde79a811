/*
 * Models one protobuf-nano message that holds a repeated list of Item sub-messages, an optional
 * name, two optional 64-bit times and an optional 32-bit priority, and converts it to and from the
 * protobuf wire format. mergeFrom reads tags until readTag returns 0, appending Items and
 * overwriting scalars. computeSerializedSize and writeTo walk the same fields in the same order
 * with the same null checks, so the precomputed size matches the bytes written. A null field is
 * absent: it is not written, and it only equals another null. Tags the switch does not know are
 * kept by the base class and written back after the known fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class Batch extends ExtendableMessageNano<Batch> {

    /**
     * Shared zero-length array returned by emptyArray; it is volatile so that a thread reading it
     * non-null also sees a fully built array.
     */
    private static volatile Batch[] emptyCache;

    /**
     * Field 1. mergeFrom replaces this array with a longer copy instead of writing into it, so an
     * array obtained earlier is left as it was.
     */
    public Item[] items = Item.emptyArray();

    public String name = null;

    public Long startTime = null;

    public Long endTime = null;

    public Integer priority = null;

    public Batch() {
        // Null unknown-field data means nothing unrecognised has been stored yet, and a cachedSize
        // of -1 marks the size as not yet computed.
        unknownFieldData = null;
        cachedSize = -1;
    }

    /**
     * @return The cached empty array.
     */
    public static Batch[] emptyArray() {
        // The outer test skips the lock once the array exists, and the inner test stops two
        // threads that both saw null from each creating one.
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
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
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Null items are skipped both here and in writeTo, so the size and the bytes written stay
        // consistent.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Item element = this.items[i];
                if (element != null) {
                    // Each item costs its tag byte, a varint length and its own size, so an item
                    // of 3 bytes adds 1 + 1 + 3 = 5.
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if (this.name != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.name);
        }
        if (this.startTime != null) {
            // A startTime of 300 adds 3 bytes: one for tag 24 and two for the varint. Any negative
            // value needs 10 value bytes.
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.startTime);
        }
        if (this.endTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.endTime);
        }
        if (this.priority != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.priority);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number times 8 plus the wire type. So 10 is field 1
            // length-delimited, 18 is field 2 length-delimited, and 24, 32 and 40 are fields 3 to
            // 5 as varints.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    // Number of consecutive entries with this tag.
                    int arrayLength = RunCounter.countRun(input, 10);
                    // Items already held are kept and the run is appended, so merging twice
                    // accumulates. For example, 2 held items and a run of 3 give an array of 5
                    // whose slots 2 to 4 are read here.
                    int i = this.items == null ? 0 : this.items.length;
                    Item[] newArray = new Item[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, newArray, 0, i);
                    }
                    // Every message but the last is followed by readTag, which consumes the next
                    // item's tag. The last one is not, because the outer loop must read whatever
                    // tag follows the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Item();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Item();
                    input.readMessage(newArray[i]);
                    this.items = newArray;
                    continue;
                }
                case 18: {
                    this.name = input.readString();
                    continue;
                }
                case 24: {
                    this.startTime = input.readInt64();
                    continue;
                }
                case 32: {
                    this.endTime = input.readInt64();
                    continue;
                }
                case 40: {
                    this.priority = input.readInt32();
                    continue;
                }
                default: {
                    // storeUnknownField skips the field and keeps it. A false result ends parsing
                    // with the message as it stands, and break leaves only the switch, so the loop
                    // reads on.
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Items are written first, matching field order, and unknown fields go last through
        // super.writeTo.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                Item element = this.items[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.name != null) {
            output.writeString(2, this.name);
        }
        if (this.startTime != null) {
            output.writeInt64(3, this.startTime);
        }
        if (this.endTime != null) {
            output.writeInt64(4, this.endTime);
        }
        if (this.priority != null) {
            output.writeInt32(5, this.priority);
        }
        super.writeTo(output);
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
        // Repeated items are compared element by element through InternalNano.equals.
        if (!InternalNano.equals(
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
        // Null and empty unknown-field data count as the same, so a message built in code can
        // equal one parsed from bytes that hold only known fields.
        if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
        return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
    }

    @Override
    public final int hashCode() {
        int result = 17;
        int i = getClass().getName().hashCode();
        result = 31 * result + i;
        result = 31 * result + InternalNano.hashCode(this.items);
        result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
        result = 31 * result + (this.startTime == null ? 0 : this.startTime.hashCode());
        result = 31 * result + (this.endTime == null ? 0 : this.endTime.hashCode());
        result = 31 * result + (this.priority == null ? 0 : this.priority.hashCode());
        // Empty unknown data hashes as 0, like null, which keeps hashCode in line with equals.
        result = 31 * result + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());
        return result;
    }

}
