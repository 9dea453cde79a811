/*
 * Models a small protobuf-nano message that pairs an optional 32-bit index (field 1) with an
 * optional 64-bit timestamp (field 2), and converts it to and from the wire format. mergeFrom
 * fills the fields from tags 8 and 16, computeSerializedSize and writeTo handle them in the same
 * order, and unknown fields are kept and written last.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class IndexedLong extends ExtendableMessageNano<IndexedLong> {

    /**
     * One zero-length array shared by every caller of emptyArray, created on first use under
     * InternalNano.LAZY_INIT_LOCK.
     */
    private static volatile IndexedLong[] emptyCache;

    /**
     * Null means absent, while an index of 0 is present and is still written.
     */
    public Integer index = null;

    public Long timestamp = null;

    public IndexedLong() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    /**
     * @return The cached empty array.
     */
    public static IndexedLong[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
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
    protected final int computeSerializedSize() {
        // The base size covers retained unknown fields, which writeTo writes last.
        int size = super.computeSerializedSize();
        if (this.index != null) {
            // An index of 5 adds 2 bytes, one each for tag 8 and the value. An index of -1 adds
            // 11, because negative int32 values are sign-extended to 10 bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
        }
        if (this.timestamp != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.timestamp);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 and tag 16 is field 2, both varints. If a tag repeats, the
                // field keeps its last value.
                case 8: {
                    this.index = input.readInt32();
                    continue;
                }
                case 16: {
                    this.timestamp = input.readInt64();
                    continue;
                }
                default: {
                    // A false result from storeUnknownField ends parsing and returns the message
                    // as built so far.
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
        // Skips unset fields, mirroring computeSerializedSize so the size and the written output agree.
        if (this.index != null) {
            output.writeInt32(1, this.index);
        }
        if (this.timestamp != null) {
            output.writeInt64(2, this.timestamp);
        }
        super.writeTo(output);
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
        // Empty unknown data is treated like none, so a parsed message and one built in code can
        // be equal.
        if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
        return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
    }

    @Override
    public final int hashCode() {
        int result = 17;
        // Mixing in the class name gives this type a hash seed of its own.
        int i = getClass().getName().hashCode();
        result = 31 * result + i;
        result = 31 * result + (this.index == null ? 0 : this.index.hashCode());
        result = 31 * result + (this.timestamp == null ? 0 : this.timestamp.hashCode());
        result = 31 * result + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());
        return result;
    }

}
