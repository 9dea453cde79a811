/*
 * Nano protobuf message holding one repeated field of JavaKeywords messages under field 1.
 * mergeFrom appends each run of tag-10 elements to the existing array and stores any other tag as
 * an unknown field. writeTo and computeSerializedSize both skip null elements, so the computed
 * size matches the bytes written, and equals and hashCode cover the array and the unknown fields.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class ItemListMessage2 extends ExtendableMessageNano<ItemListMessage2> {

    public JavaKeywords[] items = JavaKeywords.emptyArray();

    public ItemListMessage2() {
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) return this;
            // Tags other than 10 go to unknownFieldData; a false result from storeUnknownField
            // ends the merge.
            if (tag != 10) {
                if (!super.storeUnknownField(input, tag)) return this;
                continue;
            }

            // The array grows by the count from countRun; the repeated tag is consumed between
            // elements but not after the last, so the outer readTag sees the next tag. Example: 1
            // held item and a run of 2 give a length of 3, with index 1 read in the loop and index
            // 2 after it.
            int arrayLength = RunCounter.countRun(input, 10);
            int i = (items == null) ? 0 : items.length;
            JavaKeywords[] newItems = new JavaKeywords[arrayLength + ((items == null) ? 0 : items.length)];
            if (i != 0) System.arraycopy(items, 0, newItems, 0, i);
            while (i < newItems.length - 1) {
                newItems[i] = new JavaKeywords();
                input.readMessage(newItems[i]);
                input.readTag();
                i++;
            }

            newItems[i] = new JavaKeywords();
            input.readMessage(newItems[i]);
            items = newItems;
        }
    }

    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (items != null && items.length > 0) for (JavaKeywords item : items) if (item != null) output.writeMessage(1, item);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int computedSize = super.computeSerializedSize();
        // computeMessageSize includes each element's tag and length prefix.
        if (items != null && items.length > 0) for (JavaKeywords item : items) if (item != null) computedSize += CodedOutputByteBufferNano.computeMessageSize(1, item);
        return computedSize;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ItemListMessage2)) return false;
        final ItemListMessage2 other = (ItemListMessage2) o;
        if (!InternalNano.equals(items, other.items)) return false;
        // Unknown fields that are null and ones that are empty compare as equal.
        if (unknownFieldData == null || unknownFieldData.isEmpty()) return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
        else return unknownFieldData.equals(other.unknownFieldData);
    }

    @Override
    public final int hashCode() {
        int hash = 0x20F;
        hash += getClass().getName().hashCode();
        hash = 0x1f * hash + InternalNano.hashCode(items);
        hash = 0x1f * hash + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        return hash;
    }

}
