/*
 * Encodes and decodes a protobuf-nano message of seven optional scalar fields, where a null field
 * means absent and is neither written nor counted. writeTo and computeSerializedSize walk the
 * fields in the same order, field numbers 1 to 7, and then hand extensions and stored unknown
 * fields to the superclass, so the two must be kept in step when a field is added. mergeFrom reads
 * tags until the input ends and overwrites each field it sees, so a later occurrence of a field
 * replaces an earlier one.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EventMessage extends ExtendableMessageNano<EventMessage> {

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.title != null) {
            output.writeString(1, this.title);
        }
        if (this.enabled != null) {
            output.writeBool(2, this.enabled.booleanValue());
        }
        if (this.kind != null && this.kind != null) {
            output.writeInt32(3, this.kind.value);
        }
        if (this.startTime != null) {
            output.writeInt64(4, this.startTime.longValue());
        }
        if (this.endTime != null) {
            output.writeInt64(5, this.endTime.longValue());
        }
        if (this.duration != null) {
            output.writeInt64(6, this.duration.longValue());
        }
        if (this.label != null) {
            output.writeString(7, this.label);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.title != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title);
        }
        if (this.enabled != null) {
            this.enabled.booleanValue();
            // A bool always costs two bytes: one for the varint tag 16 (field 2, varint wire
            // type), which fits in one byte, and one for the 0 or 1 value.
            size = size + CodedOutputByteBufferNano.computeRawVarint32Size(16) + 1;
        }
        if (this.kind != null && this.kind != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.kind.value);
        }
        if (this.startTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.startTime.longValue());
        }
        if (this.endTime != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.endTime.longValue());
        }
        if (this.duration != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.duration.longValue());
        }
        if (this.label != null) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.label);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int savedPos;
            int value;
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 marks the end of the input, so the message read so far is returned.
                case 0:
                    return this;
                default:
                    // Fields this switch does not know are kept by the superclass so writeTo can
                    // emit them again; when the library declines to store the tag, reading stops
                    // here.
                    if (super.storeUnknownField(input, tag)) {
                        continue;
                    } else {
                        return this;
                    }
                // Each case label is the wire tag, field number times 8 plus wire type; 10 is
                // field 1 as a length-delimited string.
                case 10:
                    this.title = input.readString();
                    continue;
                case 16:
                    this.enabled = Boolean.valueOf(input.readBool());
                    continue;
                case 24:
                    // The position is saved before the varint so that a value outside 0 to 3 can
                    // be re-read and kept as an unknown field under tag 24 instead of being
                    // dropped; for example, a value of 7 leaves kind unchanged and is written back
                    // out by super.writeTo.
                    savedPos = input.getPosition();
                    value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.kind = MessageTypes.EventInfo.Kind.forNumber(value);
                            continue;
                    }
                    input.rewindToPosition(savedPos);
                    this.storeUnknownField(input, 24);
                    continue;
                case 32:
                    this.startTime = Long.valueOf(input.readInt64());
                    continue;
                case 40:
                    this.endTime = Long.valueOf(input.readInt64());
                    continue;
                case 48:
                    this.duration = Long.valueOf(input.readInt64());
                    continue;
                case 58:
                    this.label = input.readString();
                    continue;
            }
        }
    }

    private MessageTypes.EventInfo.Kind kind;
    private String title;
    private Boolean enabled;
    private Long startTime;
    private Long endTime;
    private Long duration;
    private String label;

    public EventMessage() {
        this.title = null;
        this.enabled = null;
        this.startTime = null;
        this.endTime = null;
        this.duration = null;
        this.label = null;
        // A cached size of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

}
