/*
 * Models a protobuf-nano message of two optional strings, key as field 1 and value as field 2, and
 * converts it to and from the wire format. Envelope holds these as its repeated entries. mergeFrom
 * reads them from tags 10 and 18, and computeSerializedSize and writeTo handle them in the same
 * order. equals and hashCode compare both strings plus any kept unknown fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class StringPair extends ExtendableMessageNano<StringPair> {

    /**
     * Shared zero-length array from emptyArray, which Envelope uses as the starting value of its
     * entries.
     */
    private static volatile StringPair[] emptyCache;

    public String key = null;

    public String value = null;

    public StringPair() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    /**
     * @return The cached empty array.
     */
    public static StringPair[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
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
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.key != null) {
            // Size is the tag, the UTF-8 byte length as a varint, then the bytes. So key "k" adds
            // 1 + 1 + 1 = 3, and "" still adds 2.
            size += CodedOutputByteBufferNano.computeStringSize(1, this.key);
        }
        if (this.value != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.value);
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
                // Tags 10 and 18 are fields 1 and 2, both length-delimited. If a tag repeats, the
                // field keeps the last string read.
                case 10: {
                    this.key = input.readString();
                    continue;
                }
                case 18: {
                    this.value = input.readString();
                    continue;
                }
                default: {
                    // A false result from storeUnknownField ends parsing and returns the pair as
                    // read so far. break only exits the switch, so the loop reads the next tag.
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
        // Null strings are omitted, which matches computeSerializedSize. An empty string is still written.
        if (this.key != null) {
            output.writeString(1, this.key);
        }
        if (this.value != null) {
            output.writeString(2, this.value);
        }
        super.writeTo(output);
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
        // Two null keys match, a null key and a set key do not, and strings compare by content.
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
        // Empty unknown data counts the same as none.
        if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
        return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
    }

    @Override
    public final int hashCode() {
        int result = 17;
        // The class name seeds the hash, and each absent string adds 0.
        int i = getClass().getName().hashCode();
        result = 31 * result + i;
        result = 31 * result + (this.key == null ? 0 : this.key.hashCode());
        result = 31 * result + (this.value == null ? 0 : this.value.hashCode());
        result = 31 * result + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());
        return result;
    }

}
