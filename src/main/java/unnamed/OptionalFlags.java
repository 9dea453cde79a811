/*
 * Models a protobuf-nano message with an optional int32 index, two optional Detail sub-messages
 * and an optional boolean in fields 1 to 4, and converts it to and from the wire format. mergeFrom
 * reads tags until the input ends, and a repeated sub-message occurrence is merged into the Detail
 * already held. computeSerializedSize and writeTo emit the same fields in number order, so the
 * computed size matches the output. Unrecognised fields are kept through the base class and
 * written last.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class OptionalFlags extends ExtendableMessageNano<OptionalFlags> {

    /**
     * Cached zero-length array handed out by emptyArray. It is volatile so the double-checked read
     * sees it fully built.
     */
    private static volatile OptionalFlags[] emptyCache;

    public Integer index = null;

    /**
     * Fields 2 and 3. Null means absent, and mergeFrom creates a Detail only when the field first
     * appears.
     */
    public Detail first = null;

    public Detail second = null;

    /**
     * Field 4. Null means absent, so a stored false is still written and differs from null in
     * equals.
     */
    public Boolean enabled = null;

    public OptionalFlags() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    /**
     * @return The cached empty array.
     */
    public static OptionalFlags[] emptyArray() {
        if (emptyCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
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
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.index != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.index);
        }
        if (this.first != null) {
            // A sub-message costs a tag byte, a varint length and its own serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.first);
        }
        if (this.second != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.second);
        }
        // A set flag costs 2 bytes whatever its value. 32 is the tag that writeBool(4, ...) emits
        // (field 4 as a varint), and it fits in one byte.
        if (this.enabled != null) {
            this.enabled.booleanValue();
            // Tag size plus one byte for the value.
            size += CodedOutputByteBufferNano.computeRawVarint32Size(32)
                    + 1;
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 8 is field 1 as a varint, tags 18 and 26 are fields 2 and 3 length-delimited,
            // and tag 32 is field 4 as a varint.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.index = input.readInt32();
                    continue;
                }
                case 18: {
                    // Because the held Detail is reused, a second occurrence of field 2 is read
                    // into the first one instead of replacing it.
                    if (this.first == null) {
                        this.first = new Detail();
                    }
                    input.readMessage(this.first);
                    continue;
                }
                case 26: {
                    if (this.second == null) {
                        this.second = new Detail();
                    }
                    input.readMessage(this.second);
                    continue;
                }
                case 32: {
                    this.enabled = input.readBool();
                    continue;
                }
                default: {
                    // A false result from storeUnknownField stops parsing with the message as it
                    // stands, and break only leaves the switch.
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
        // Order and null checks must match computeSerializedSize, or the precomputed size will disagree with the
        // output.
        if (this.index != null) {
            output.writeInt32(1, this.index);
        }
        if (this.first != null) {
            output.writeMessage(2, this.first);
        }
        if (this.second != null) {
            output.writeMessage(3, this.second);
        }
        if (this.enabled != null) {
            output.writeBool(4, this.enabled);
        }
        super.writeTo(output);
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
        // Sub-messages are compared through Detail's own equals, and two nulls match.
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
        result = 31 * result + (this.index == null ? 0 : this.index.hashCode());
        // Sub-message hashes come from Detail.hashCode, and absent fields add 0.
        result = 31 * result + (this.first == null ? 0 : this.first.hashCode());
        result = 31 * result + (this.second == null ? 0 : this.second.hashCode());
        result = 31 * result + (this.enabled == null ? 0 : this.enabled.hashCode());
        result = 31 * result + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());
        return result;
    }

}
