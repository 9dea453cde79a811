/*
 * Encodes and decodes a protobuf-nano message with one repeated int32 field, number 1, whose
 * values must pass BarcodeFormatEnum.checkValid. writeTo emits the values unpacked, with tag 8
 * before each, while mergeFrom accepts both the unpacked form and the packed form under tag 10 and
 * appends to the values already held. Rejected values met while filling the array are stored as
 * unknown fields under tag 8.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PackedIntsMessage extends ExtendableMessageNano<PackedIntsMessage> {

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.intValues != null && this.intValues.length > 0) {
            for (int i = 0; i < this.intValues.length; i++)
                output.writeInt32(1, this.intValues[i]);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each value costs one byte for tag 8 plus its varint length. For {1, 300}, the varints
        // take 1 and 2 bytes and the tags 2, giving 5; a negative value takes 10 varint bytes
        // because int32 is sign-extended to 64 bits.
        if (this.intValues != null && this.intValues.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < this.intValues.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(this.intValues[i]);
            }
            size += dataSize;
            size += 1 * this.intValues.length;
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int arrayLength;
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // unpacked repeated values; invalid ones are kept as unknown fields
                case 8: {
                    arrayLength = ParcelFieldUtil.countRepeatedFields(input,
                            8);
                    // iArray is sized for every record, but p counts only the accepted ones, so
                    // slots past p stay unused.
                    int[] iArray = new int[arrayLength];
                    int p = 0;
                    for (int z = 0; z < arrayLength; z++) {
                        // The first record's tag was read by the outer loop; each later one's tag
                        // is consumed here before its value.
                        if (z != 0) {
                            input.readTag();
                        }
                        int savedPos = input.getPosition();
                        try {
                            iArray[p] = BarcodeFormatEnum.checkValid(input.readInt32());
                            p++;
                        } catch (IllegalArgumentException e) {
                            input.rewindToPosition(savedPos);
                            this.storeUnknownField(input, tag);
                        }
                    }
                    if (p != 0) {
                        int i = this.intValues == null ? 0 : this.intValues.length;
                        // With nothing held and every record accepted, the parsed array is used as
                        // is; otherwise held and accepted values are copied into a new array. For
                        // example, 2 held values and 3 records with one rejected give p of 2 and a
                        // 4-element array.
                        if (i == 0 && p == iArray.length) {
                            this.intValues = iArray;
                            break;
                        }
                        int[] iArray2 = new int[i + p];
                        if (i != 0) {
                            System.arraycopy(this.intValues, 0, iArray2, 0, i);
                        }
                        System.arraycopy(iArray, 0, iArray2, i, p);
                        this.intValues = iArray2;
                    }
                    break;
                }
                // packed values: count the valid ones first, then rewind and read them
                case 10: {
                    // The varint length bounds the packed block; pushLimit returns the previous
                    // limit, kept in arrayLength so popLimit can restore it after the block.
                    arrayLength = input.pushLimit(input.readInt32());
                    int pos = input.getPosition();
                    int arrayLength2 = 0;
                    // The first pass only counts accepted values; readInt32 consumes each varint
                    // before checkValid runs, so a rejected value is still skipped and the loop
                    // moves on.
                    while (input.getBytesUntilLimit() > 0) {
                        try {
                            BarcodeFormatEnum.checkValid(input.readInt32());
                            arrayLength2++;
                        } catch (IllegalArgumentException e) {
                        }
                    }
                    if (arrayLength2 != 0) {
                        // The second pass rewinds to the start of the block and fills the array
                        // sized by that count, storing each rejected value as an unknown unpacked
                        // field under tag 8.
                        input.rewindToPosition(pos);
                        int i = this.intValues == null ? 0 : this.intValues.length;
                        int[] iArray = new int[i + arrayLength2];
                        if (i != 0) {
                            System.arraycopy(this.intValues, 0, iArray, 0, i);
                        }
                        while (input.getBytesUntilLimit() > 0) {
                            pos = input.getPosition();
                            try {
                                iArray[i] = BarcodeFormatEnum.checkValid(input
                                        .readInt32());
                                i++;
                            } catch (IllegalArgumentException e) {
                                input.rewindToPosition(pos);
                                this.storeUnknownField(input, 8);
                            }
                        }
                        this.intValues = iArray;
                    }
                    input.popLimit(arrayLength);
                    break;
                }
            }
        }
    }

    private int[] intValues;
    public PackedIntsMessage() {
        this.intValues = ParcelFieldUtil.EMPTY_INTS;
        this.cachedSize = -1;
    }

}
