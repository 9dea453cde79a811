/*
 * Holds five repeated fields, two string arrays and three integer arrays, as a protobuf-style
 * message that is encoded one tagged element at a time through the nano coded output buffer.
 * computeSerializedSize and writeTo walk the fields in the same order with the same skip rules, so
 * the written bytes match the computed size, and both include the base class's part. clone gives
 * each non-empty array its own copy. equals and hashCode compare the arrays by content and treat
 * null and empty unknown-field data alike, and both cloneAsMessage overrides route through clone.
 */
package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PrimitiveArraysMessage extends ProtoMessage implements Cloneable {

    /**
     * Field 1 on the wire; null elements are skipped when sizing and writing.
     */
    private String[] stringFieldOne;

    /**
     * Field 2 on the wire, with the same null-skipping rule as field 1.
     */
    private String[] stringFieldTwo;

    /**
     * Field 3, written as int32 varints with one tag per element.
     */
    private int[] intField;

    /**
     * Field 4, written as int64 varints.
     */
    private long[] longField;

    /**
     * Field 5, also sized and written as int64 varints.
     */
    private long[] fixedLongField;

    /**
     * Every array starts as the shared empty constant, which the size and write paths skip.
     */
    public PrimitiveArraysMessage() {
        super();
        this.stringFieldOne = WireFormatNano.EMPTY_STRING_ARRAY;
        this.stringFieldTwo = WireFormatNano.EMPTY_STRING_ARRAY;
        this.intField = WireFormatNano.EMPTY_INT_ARRAY;
        this.longField = WireFormatNano.EMPTY_LONG_ARRAY;
        this.fixedLongField = WireFormatNano.EMPTY_LONG_ARRAY;
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        PrimitiveArraysMessage cloned;
        try {
            cloned = (PrimitiveArraysMessage) super.cloneAsMessage();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
        // Strings are immutable, so a shallow copy of the outer array fully separates the clone.
        // Empty arrays stay shared because they hold nothing that could change.
        if (this.stringFieldOne != null && this.stringFieldOne.length > 0) {
            cloned.stringFieldOne = this.stringFieldOne.clone();
        }
        if (this.stringFieldTwo != null && this.stringFieldTwo.length > 0) {
            cloned.stringFieldTwo = this.stringFieldTwo.clone();
        }
        if (this.intField != null && this.intField.length > 0) {
            cloned.intField = this.intField.clone();
        }
        if (this.longField != null && this.longField.length > 0) {
            cloned.longField = this.longField.clone();
        }
        if (this.fixedLongField != null && this.fixedLongField.length > 0) {
            cloned.fixedLongField = this.fixedLongField.clone();
        }
        return cloned;
    }

    @Override
    protected final int computeSerializedSize() {
        int size;
        int i;
        int dataSize;
        int count;
        size = super.computeSerializedSize();
        // Each non-null string costs its length prefix plus its UTF-8 bytes, plus one tag byte.
        // For example, {"abc", null} gives dataSize 4 and count 1, which adds 5.
        if (this.stringFieldOne != null && this.stringFieldOne.length > 0) {
            i = 0;
            dataSize = 0;
            count = 0;
            while (i < this.stringFieldOne.length) {
                final String element = this.stringFieldOne[i];
                if (element != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
                i++;
            }
            size += dataSize;
            size += 1 * count;
        }
        if (this.stringFieldTwo != null && this.stringFieldTwo.length > 0) {
            i = 0;
            dataSize = 0;
            count = 0;
            while (i < this.stringFieldTwo.length) {
                final String element = this.stringFieldTwo[i];
                if (element != null) {
                    count++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
                i++;
            }
            size += dataSize;
            size += 1 * count;
        }
        // Primitive arrays have no null elements, so every entry pays one tag byte and the count
        // is the array length. Negative int32 values are sign-extended to 10-byte varints, so {1,
        // -1} gives dataSize 1 + 10 = 11 and adds 13.
        if (this.intField != null && this.intField.length > 0) {
            dataSize = 0;
            i = 0;
            while (i < this.intField.length) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.intField[i]);
                i++;
            }
            size += dataSize;
            size += 1 * this.intField.length;
        }
        if (this.longField != null && this.longField.length > 0) {
            dataSize = 0;
            i = 0;
            while (i < this.longField.length) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.longField[i]);
                i++;
            }
            size += dataSize;
            size += 1 * this.longField.length;
        }
        // Sized with computeInt64SizeNoTag to match the writeInt64 calls in writeTo; for example,
        // {300} costs 2 varint bytes plus one tag, which adds 3.
        if (this.fixedLongField != null && this.fixedLongField.length > 0) {
            dataSize = 0;
            i = 0;
            while (i < this.fixedLongField.length) {
                dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(this.fixedLongField[i]);
                i++;
            }
            size += dataSize;
            size += 1 * this.fixedLongField.length;
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i;
        // Elements go out in array order, each under its own tag rather than packed, which is why
        // each one costs a tag byte in computeSerializedSize.
        if (this.stringFieldOne != null && this.stringFieldOne.length > 0) {
            i = 0;
            while (i < this.stringFieldOne.length) {
                final String element = this.stringFieldOne[i];
                if (element != null) {
                    output.writeString(1, element);
                }
                i++;
            }
        }
        if (this.stringFieldTwo != null && this.stringFieldTwo.length > 0) {
            i = 0;
            while (i < this.stringFieldTwo.length) {
                final String element = this.stringFieldTwo[i];
                if (element != null) {
                    output.writeString(2, element);
                }
                i++;
            }
        }
        if (this.intField != null && this.intField.length > 0) {
            i = 0;
            while (i < this.intField.length) {
                output.writeInt32(3, this.intField[i]);
                i++;
            }
        }
        if (this.longField != null && this.longField.length > 0) {
            i = 0;
            while (i < this.longField.length) {
                output.writeInt64(4, this.longField[i]);
                i++;
            }
        }
        if (this.fixedLongField != null && this.fixedLongField.length > 0) {
            i = 0;
            while (i < this.fixedLongField.length) {
                output.writeInt64(5, this.fixedLongField[i]);
                i++;
            }
        }
        // The base class writes after all five fields.
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PrimitiveArraysMessage)) {
            return false;
        }
        final PrimitiveArraysMessage other = (PrimitiveArraysMessage) obj;
        if (!InternalNano.equals(this.stringFieldOne, other.stringFieldOne)) {
            return false;
        }
        if (!InternalNano.equals(this.stringFieldTwo, other.stringFieldTwo)) {
            return false;
        }
        if (!InternalNano.equals(this.intField, other.intField)) {
            return false;
        }
        if (!InternalNano.equals(this.longField, other.longField)) {
            return false;
        }
        if (!InternalNano.equals(this.fixedLongField, other.fixedLongField)) {
            return false;
        }
        // Null and empty unknown-field data count as equal, matching the zero term that hashCode
        // adds for both.
        if (this.unknownFieldData != null && !this.unknownFieldData.isEmpty()) {
            return this.unknownFieldData.equals(other.unknownFieldData);
        }
        return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
    }

    @Override
    public final ProtoMessage cloneAsMessageLite() throws CloneNotSupportedException {
        return (PrimitiveArraysMessage) clone();
    }

    @Override
    public final int hashCode() {
        int result;
        // 527 is 17 * 31, so this starts from the seed 17 folded with the class-name hash.
        result = (getClass().getName().hashCode() + 527);
        result = ((result * 31) + InternalNano.hashCode(this.stringFieldOne));
        result = ((result * 31) + InternalNano.hashCode(this.stringFieldTwo));
        result = ((result * 31) + InternalNano.hashCode(this.intField));
        result = ((result * 31) + InternalNano.hashCode(this.longField));
        result = ((result * 31) + InternalNano.hashCode(this.fixedLongField));
        // The unknown-field term is added last and is 0 for null or empty data, so messages that
        // are equal under equals hash alike.
        return ((this.unknownFieldData == null || this.unknownFieldData.isEmpty()) ? 0 : this.unknownFieldData.hashCode()) + (result * 31);
    }

    @Override
    public final ProtoMessage cloneAsMessage() throws CloneNotSupportedException {
        return (PrimitiveArraysMessage) clone();
    }
}
