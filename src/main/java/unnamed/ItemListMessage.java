/*
 * Encodes and decodes a message holding one repeated field of ItemMessage entries under field
 * number 1. Writing and sizing both skip null array slots, and parsing appends newly read entries
 * after any already held rather than replacing them.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ItemListMessage extends ExtendableMessageNano<ItemListMessage> {

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ItemMessage element = this.items[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each non-null entry adds its tag, its length prefix and the nested message's size.
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                ItemMessage element = this.items[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with the length-delimited wire type. The count from
                // countRepeatedFields sizes the grown array; the loop then reads that many
                // entries, calling readTag between them without checking it, so the count must
                // cover consecutive field-1 records starting at the current one. For example, with
                // 2 held entries and 3 incoming records, a 5-slot array gets the old 2 copied,
                // slots 2 and 3 read with a tag consumed after each, and slot 4 read last with no
                // trailing tag, leaving the next tag for the outer loop.
                case 10: {
                    int arrayLength = ParcelFieldUtil.countRepeatedFields(
                            input, 10);
                    int i = this.items == null ? 0 : this.items.length;
                    ItemMessage[] iArray = new ItemMessage[(i + arrayLength)];
                    if (i != 0) {
                        System.arraycopy(this.items, 0, iArray, 0, i);
                    }
                    while (i < iArray.length - 1) {
                        iArray[i] = new ItemMessage();
                        input.readMessage(iArray[i]);
                        input.readTag();
                        i++;
                    }
                    iArray[i] = new ItemMessage();
                    input.readMessage(iArray[i]);
                    this.items = iArray;
                    break;
                }
            }
        }
    }

    public ItemMessage[] items;

    public ItemListMessage() {
        // Starts from the shared empty array, so parsing sees a length of 0 rather than null.
        this.items = ItemMessage.emptyArray();
        this.cachedSize = -1;
    }

}
