/*
 * Models a protobuf-nano message with three optional scalars in fields 1 to 3 and three repeated
 * sub-message fields in 4 to 6, and converts it to and from the wire format. mergeFrom dispatches
 * on each tag, overwriting scalars and appending runs of StringPair, Option and Note messages to
 * their arrays. writeTo and computeSerializedSize emit and count the same fields in number order
 * with matching null checks, so the size computed first agrees with the bytes written.
 * Unrecognised fields are kept through the base class and written after field 6. equals and
 * hashCode cover every field, including the private count.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class Envelope extends ExtendableMessageNano<Envelope> {

    /**
     * Null means absent for fields 1 to 3, while zero and the empty string are present and are
     * written.
     */
    public Long sequenceNumber = null;

    public String label = null;

    /**
     * Private, so only this class can assign it, and here only mergeFrom does. It is still sized,
     * written, compared and hashed like the public fields.
     */
    private Integer count = null;

    /**
     * Fields 4 to 6 start as shared empty arrays, so a new message emits none of them and
     * mergeFrom has an array of length 0 to append to.
     */
    public StringPair[] entries = StringPair.emptyArray();

    public Option[] segments = Option.emptyArray();

    public Note[] notes = Note.emptyArray();

    public Envelope() {
        unknownFieldData = null;
        cachedSize = -1;
    }

    /**
     * Get the serialized size of the message.
     */
    @Override
    protected final int computeSerializedSize() {
        // Starts from the base size so unknown fields kept from parsing are counted, matching the
        // final super.writeTo call in writeTo.
        int size = super.computeSerializedSize();
        if (this.sequenceNumber != null) {
            // A sequenceNumber of 1 adds 2 bytes, since tag 8 and the value each fit one varint
            // byte. A negative value needs 10.
            size += CodedOutputByteBufferNano.computeInt64Size(1, this.sequenceNumber);
        }
        if (this.label != null) {
            // A string costs its tag, its UTF-8 length and its bytes, so a label of "abc" adds 1 +
            // 1 + 3 = 5.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.label);
        }
        if (this.count != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.count);
        }
        // Null elements are skipped here and in writeTo alike, so the size and the written bytes
        // stay in step; the parsed array never holds nulls.
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                StringPair element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.segments != null && this.segments.length > 0) {
            for (int i = 0; i < this.segments.length; i++) {
                Option element = this.segments[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, element);
                }
            }
        }
        if (this.notes != null && this.notes.length > 0) {
            for (int i = 0; i < this.notes.length; i++) {
                Note element = this.notes[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8, 18 and 24 are fields 1 to 3 as varint, length-delimited and varint. Tags 34,
            // 42 and 50 are fields 4 to 6, all length-delimited.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    this.sequenceNumber = input.readInt64();
                    continue;
                }
                case 18: {
                    this.label = input.readString();
                    continue;
                }
                case 24: {
                    this.count = input.readInt32();
                    continue;
                }
                case 34: {
                    // Number of consecutive entries with this tag.
                    int arrayLength = RunCounter.countRun(input, 34);
                    // Entries already held are copied in front and the run is appended. A message
                    // with 1 entry that meets a run of 2 ends with 3, and slots 1 and 2 are filled
                    // below.
                    int i = this.entries == null ? 0 : this.entries.length;
                    StringPair[] newArray = new StringPair[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.entries, 0, newArray, 0, i);
                    }
                    // The tag after every message but the last is consumed here. The last message
                    // leaves the following tag for the outer loop's readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new StringPair();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new StringPair();
                    input.readMessage(newArray[i]);
                    this.entries = newArray;
                    continue;
                }
                case 42: {
                    // Field 5 uses the same append-and-read scheme as entries, counting the run of
                    // tag 42.
                    int arrayLength = RunCounter.countRun(input, 42);
                    int i = this.segments == null ? 0 : this.segments.length;
                    Option[] newArray = new Option[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.segments, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Option();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Option();
                    input.readMessage(newArray[i]);
                    this.segments = newArray;
                    continue;
                }
                case 50: {
                    // Field 6 works the same way, for runs of tag 50.
                    int arrayLength = RunCounter.countRun(input, 50);
                    int i = this.notes == null ? 0 : this.notes.length;
                    Note[] newArray = new Note[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.notes, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Note();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Note();
                    input.readMessage(newArray[i]);
                    this.notes = newArray;
                    continue;
                }
                default: {
                    // Unrecognised fields are skipped and stored for writeTo. A false result stops
                    // parsing and returns the message so far, while break only exits the switch.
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
        // Fields are written in number order, the same sequence computeSerializedSize sums.
        if (this.sequenceNumber != null) {
            output.writeInt64(1, this.sequenceNumber);
        }
        if (this.label != null) {
            output.writeString(2, this.label);
        }
        if (this.count != null) {
            output.writeInt32(3, this.count);
        }
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                StringPair element = this.entries[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (this.segments != null && this.segments.length > 0) {
            for (int i = 0; i < this.segments.length; i++) {
                Option element = this.segments[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        if (this.notes != null && this.notes.length > 0) {
            for (int i = 0; i < this.notes.length; i++) {
                Note element = this.notes[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        // Unknown fields go after field 6, whatever their place in the parsed input.
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Envelope)) {
            return false;
        }
        Envelope other = (Envelope) o;
        // Each check returns false at the first difference. Two nulls match; a null and a value do
        // not.
        if (this.sequenceNumber == null) {
            if (other.sequenceNumber != null) {
                return false;
            }
        } else if (!this.sequenceNumber.equals(other.sequenceNumber)) {
            return false;
        }
        if (this.label == null) {
            if (other.label != null) {
                return false;
            }
        } else if (!this.label.equals(other.label)) {
            return false;
        }
        if (this.count == null) {
            if (other.count != null) {
                return false;
            }
        } else if (!this.count.equals(other.count)) {
            return false;
        }
        // After the three scalars, each repeated field is compared array against array through
        // InternalNano.equals.
        if (!InternalNano.equals(
                this.entries, other.entries)) {
            return false;
        }
        if (!InternalNano.equals(
                this.segments, other.segments)) {
            return false;
        }
        if (!InternalNano.equals(
                this.notes, other.notes)) {
            return false;
        }
        // Unknown fields only count when they are not empty.
        if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
        return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
    }

    @Override
    public final int hashCode() {
        int result = 17;
        // The class name seeds the hash, so a different message type with equal field values
        // begins from another value.
        int i = getClass().getName().hashCode();
        result = 31 * result + i;
        result = 31 * result + (this.sequenceNumber == null ? 0 : this.sequenceNumber.hashCode());
        result = 31 * result + (this.label == null ? 0 : this.label.hashCode());
        result = 31 * result + (this.count == null ? 0 : this.count.hashCode());
        result = 31 * result + InternalNano.hashCode(this.entries);
        result = 31 * result + InternalNano.hashCode(this.segments);
        result = 31 * result + InternalNano.hashCode(this.notes);
        // Empty unknown data hashes as 0, like null, which keeps hashCode in line with equals.
        result = 31 * result + ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode());
        return result;
    }

}
