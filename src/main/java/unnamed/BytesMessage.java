/*
 * Holds a bytes field, a string field and a repeated bytes field as a protobuf-style message,
 * sized and written through the nano coded output buffer. computeSerializedSize and writeTo skip
 * the same default values (empty bytes, a null or empty string, null elements), so the computed
 * size matches the bytes written, and both include the base class's part. equals and hashCode
 * cover the same three fields by content and treat null and empty unknown-field data alike, so
 * equal messages hash alike. Both cloneAsMessage overrides route through clone.
 */
package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BytesMessage
    extends ProtoMessage
    implements Cloneable
{

    private byte[] bytesField;

    private String stringField;

    private byte[][] bytesRepeatedField;

    private boolean booleanField;

    /**
     * Every field starts at the empty value that the size and write paths skip, so a new message
     * adds nothing of its own to the output.
     */
    public BytesMessage() {
        super();
        this.bytesField = WireFormatNano.EMPTY_BYTES;
        this.stringField = "";
        this.bytesRepeatedField = WireFormatNano.EMPTY_BYTES_ARRAY;
        this.booleanField = false;
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final Object clone()
        throws CloneNotSupportedException
    {
        BytesMessage cloned;
        try {
            cloned = (BytesMessage) super.cloneAsMessage();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Array clone is shallow, so only the outer array of the repeated field is replaced here.
        // The copy can then be refilled without touching the original, while the element byte
        // arrays stay shared.
        if (this.bytesRepeatedField != null && this.bytesRepeatedField.length > 0) {
            cloned.bytesRepeatedField = this.bytesRepeatedField.clone();
        }
        return cloned;
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Arrays.equals compares content, so any zero-length array is skipped, not just the shared
        // empty constant.
        if (!java.util.Arrays.equals(this.bytesField, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, this.bytesField);
        }
        // Each non-null element costs its length prefix plus its data, plus one tag byte for field
        // 2. For example, elements of 3 and 0 bytes give dataSize 4 + 1 = 5 and count 2, which
        // adds 7. Null elements are skipped here and in writeTo alike.
        if (this.bytesRepeatedField != null && this.bytesRepeatedField.length > 0) {
            int dataSize = 0;
            int count = 0;
            for (int i = 0; i < this.bytesRepeatedField.length; i++) {
                byte[] element = this.bytesRepeatedField[i];
                if (element != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeBytesSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * count;
        }
        if (this.stringField != null && !this.stringField.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.stringField);
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
        throws IOException
    {
        if (!java.util.Arrays.equals(this.bytesField, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, this.bytesField);
        }
        if (this.bytesRepeatedField != null && this.bytesRepeatedField.length > 0) {
            for (int i = 0; i < this.bytesRepeatedField.length; i++) {
                byte[] element = this.bytesRepeatedField[i];
                if (element != null) {
                    output.writeBytes(2, element);
                }
            }
        }
        if (this.stringField != null && !this.stringField.equals("")) {
            output.writeString(4, this.stringField);
        }
        // The base class writes after this message's own fields, and its size is already counted
        // by super.computeSerializedSize.
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BytesMessage)) {
            return false;
        }
        BytesMessage other = (BytesMessage) obj;
        if (!java.util.Arrays.equals(this.bytesField, other.bytesField)) {
            return false;
        }
        if (this.stringField == null) {
            if (other.stringField != null) {
                return false;
            }
        } else if (!this.stringField.equals(other.stringField)) {
            return false;
        }
        if (!InternalNano.equals(this.bytesRepeatedField, other.bytesRepeatedField)) {
            return false;
        }
        // Null and empty unknown-field data count as equal, mirroring the zero term that hashCode
        // uses for both.
        if ((this.unknownFieldData != null) && (!this.unknownFieldData.isEmpty())) {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
        return ((other.unknownFieldData == null) || (other.unknownFieldData.isEmpty()));
    }

    @Override
    public final ProtoMessage cloneAsMessageLite() throws CloneNotSupportedException {
        return (BytesMessage) clone();
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result = 17;
        result = prime * result + getClass().getName().hashCode();
        result = prime * result + java.util.Arrays.hashCode(this.bytesField);
        result =
            prime * result + ((this.stringField == null) ? 0 : this.stringField.hashCode());
        result = prime * result + InternalNano.hashCode(this.bytesRepeatedField);
        result = prime * result + 1237;
        if ((this.unknownFieldData == null) || (this.unknownFieldData.isEmpty()))
            result = result * prime + 0;
        else {
            result = result * prime + this.unknownFieldData.hashCode();
        }
        return result;
    }

    @Override
    public final ProtoMessage cloneAsMessage() throws CloneNotSupportedException {
        return (BytesMessage) clone();
    }
}
