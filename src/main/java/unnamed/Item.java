/*
 * Nano protobuf message with five optional scalar fields, where null means absent: two strings
 * (fields 1 and 2), an int64 (field 3), a float (field 4) and a double (field 5). mergeFrom
 * overwrites a field each time its tag appears, so the last value wins, and it keeps unrecognized
 * tags as unknown fields. writeTo emits only non-null fields in field order, and
 * computeSerializedSize adds the matching sizes; equals and hashCode compare all five fields and
 * the unknown fields. emptyArray hands out one lazily created zero-length array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class Item extends ExtendableMessageNano<Item> {
    private static volatile Item[] emptyArrayCache = null;

    public String firstText = null;
    public String secondText = null;
    public Long longValue = null;
    private Float floatValue = null;
    public Double doubleValue = null;

    public static Item[] emptyArray() {
        // Double-checked locking on the volatile field creates the empty array at most once; later
        // calls skip the lock.
        if (emptyArrayCache == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (emptyArrayCache == null) {
                    emptyArrayCache = new Item[0];
                }
            }
        }
        return emptyArrayCache;
    }

    public Item() {
        this.unknownFieldData = null;
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) return this;
            if (tag == 10) firstText = input.readString();
            else if (tag == 18) secondText = input.readString();
            else if (tag == 24) longValue = input.readInt64();
            else if (tag == 37) floatValue = Float.intBitsToFloat(input.readRawLittleEndian32());
            else if (tag == 41) doubleValue = Double.longBitsToDouble(input.readRawLittleEndian64());
            else if (!super.storeUnknownField(input, tag)) return this;
        }
    }


    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (firstText != null) output.writeString(1, firstText);
        if (secondText != null) output.writeString(2, secondText);
        if (longValue != null) output.writeInt64(3, longValue);
        if (floatValue != null) output.writeFloat(4, floatValue);
        if (doubleValue != null) output.writeDouble(5, doubleValue);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int computedSize = super.computeSerializedSize();
        if (firstText != null) computedSize += CodedOutputByteBufferNano.computeStringSize(1, firstText);
        if (secondText != null) computedSize += CodedOutputByteBufferNano.computeStringSize(2, secondText);
        if (longValue != null) computedSize += CodedOutputByteBufferNano.computeInt64Size(3, longValue);
        // A float costs a one-byte tag key plus 4 fixed bytes, 5 bytes in all.
        if (floatValue != null) {
            floatValue.floatValue();
            computedSize += CodedOutputByteBufferNano.computeRawVarint32Size(32) + 4;
        }
        // A double costs a one-byte tag key plus 8 fixed bytes, 9 bytes in all.
        if (doubleValue != null) {
            doubleValue.doubleValue();
            computedSize += CodedOutputByteBufferNano.computeRawVarint32Size(40) + 8;
        }

        return computedSize;
    }


    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Item)) return false;
        final Item other = (Item) o;
        if (firstText == null) {
            if (other.firstText != null) return false;
        } else if (!firstText.equals(other.firstText)) return false;
        if (secondText == null) {
            if (other.secondText != null) return false;
        } else if (!secondText.equals(other.secondText)) return false;
        if (longValue == null) {
            if (other.longValue != null) return false;
        } else if (!longValue.equals(other.longValue)) return false;
        // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ;
        // Double.equals below behaves the same way.
        if (floatValue == null) {
            if (other.floatValue != null) return false;
        } else if (!floatValue.equals(other.floatValue)) return false;
        if (doubleValue == null) {
            if (other.doubleValue != null) return false;
        } else if (!doubleValue.equals(other.doubleValue)) return false;
        // Unknown fields that are null and ones that are empty compare as equal.
        if (unknownFieldData == null || unknownFieldData.isEmpty()) return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
        else return unknownFieldData.equals(other.unknownFieldData);
    }

    @Override
    public final int hashCode() {
        int hash = 0x20F;
        hash += getClass().getName().hashCode();
        hash = 0x1f * hash + ((firstText == null) ? 0 : firstText.hashCode());
        hash = 0x1f * hash + ((secondText == null) ? 0 : secondText.hashCode());
        hash = 0x1f * hash + ((longValue == null) ? 0 : longValue.hashCode());
        hash = 0x1f * hash + ((floatValue == null) ? 0 : floatValue.hashCode());
        hash = 0x1f * hash + ((doubleValue == null) ? 0 : doubleValue.hashCode());
        hash = 0x1f * hash + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        return hash;
    }

}
