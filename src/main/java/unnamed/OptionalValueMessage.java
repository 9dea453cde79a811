/*
 * Encodes and decodes a protobuf-nano message with two int32 enum-like codes and an optional
 * string, each null when absent. Parsing validates both codes, field 1 through
 * BarcodeFormatEnum.checkValid and field 2 against the range 1 to 12, and a rejected value is
 * rewound and stored as an unknown field so writeTo still emits it through the superclass.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OptionalValueMessage extends ExtendableMessageNano<OptionalValueMessage> {

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.type != null) {
            output.writeInt32(1, this.type.intValue());
        }
        if (this.valueFormat != null) {
            output.writeInt32(2, this.valueFormat.intValue());
        }
        if (this.text != null) {
            output.writeString(3, this.text);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.type != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.type.intValue());
        }
        if (this.valueFormat != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.valueFormat.intValue());
        }
        if (this.text != null) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.text);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            int value;
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!super.storeUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint. A value that checkValid rejects with
                // IllegalArgumentException leaves type unchanged; the saved position lets
                // storeUnknownField re-read the same varint.
                case 8: {
                    int savedPos = input.getPosition();
                    try {
                        this.type = Integer.valueOf(BarcodeFormatEnum
                                .checkValid(input.readInt32()));
                        break;
                    } catch (IllegalArgumentException e) {
                        input.rewindToPosition(savedPos);
                        this.storeUnknownField(input, tag);
                        break;
                    }
                }
                case 16: {
                    int savedPos = input.getPosition();
                    try {
                        value = input.readInt32();
                        // Only 1 to 12 are accepted; 0, negatives and anything above 12 throw
                        // inside the try so that the same catch as field 1 handles them. For
                        // example, 13 throws, the input rewinds to before its varint, and it is
                        // stored under tag 16.
                        switch (value) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                                this.valueFormat = Integer.valueOf(value);
                                break;
                            default:
                                throw new IllegalArgumentException(
                                        new StringBuilder(50).append(value)
                                                .append(
                                                        " is not a valid enum BarcodeValueFormat")
                                                .toString());
                        }
                        // This break leaves the switch after a valid value; the outer loop then
                        // reads the next tag.
                        break;
                    } catch (IllegalArgumentException e) {
                        input.rewindToPosition(savedPos);
                        this.storeUnknownField(input, tag);
                        break;
                    }
                }
                // Tag 26 is field 3 as a length-delimited string; a repeat replaces the earlier
                // text.
                case 26:
                    this.text = input.readString();
                    break;
            }
        }
    }

    /**
     * type and valueFormat are boxed so null can mean absent, which writeTo and
     * computeSerializedSize test for.
     */
    private String text = null;
    private Integer type;
    private Integer valueFormat;

    public OptionalValueMessage() {
        this.cachedSize = -1;
    }

}
