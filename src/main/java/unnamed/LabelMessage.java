/*
 * Encodes and decodes a protobuf-nano message with eight fields: three optional strings, a
 * repeated string list, a MessageTypes.LabelInfo.SortOrder enum, two optional int64 values and a
 * repeated EntryMessage list. writeTo and computeSerializedSize visit the fields in the same order
 * and finish with the superclass's extensions and unknown fields. mergeFrom overwrites single
 * fields each time they appear but appends to the two repeated arrays, keeping entries already
 * held. emptyArray gives callers one shared zero-length array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class LabelMessage extends ExtendableMessageNano<LabelMessage> {

    @Override
    public final void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.primaryText != null) {
            output.writeString(1, this.primaryText);
        }
        if (this.description != null) {
            output.writeString(2, this.description);
        }
        int i;
        // Null entries in the tag list are skipped, so they are not carried through a write and
        // read back.
        if (this.tags != null && this.tags.length > 0) {
            for (i = 0; i < this.tags.length; i++) {
                String element = this.tags[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        if (this.sortOrder != null && this.sortOrder != null) {
            output.writeInt32(4, this.sortOrder.value);
        }
        if (this.secondaryText != null) {
            output.writeString(5, this.secondaryText);
        }
        if (this.startMillis != null) {
            output.writeInt64(6, this.startMillis.longValue());
        }
        if (this.endMillis != null) {
            output.writeInt64(7, this.endMillis.longValue());
        }
        if (this.entries != null && this.entries.length > 0) {
            for (i = 0; i < this.entries.length; i++) {
                EntryMessage element = this.entries[i];
                if (element != null) {
                    output.writeMessage(8, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.primaryText != null) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.primaryText);
        }
        if (this.description != null) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.description);
        }
        int i;
        // Each non-null string costs its length prefix plus bytes, counted by
        // computeStringSizeNoTag, and one byte for tag 26, which fits in a single varint byte. For
        // tags {"ab", null, "c"}, dataSize is 3 + 2 = 5 and dataCount is 2, adding 7 bytes.
        if (this.tags != null && this.tags.length > 0) {
            i = 0;
            int dataCount = 0;
            int dataSize = 0;
            while (i < this.tags.length) {
                String element = this.tags[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
                i++;
            }
            size = (size + dataSize) + (1 * dataCount);
        }
        if (this.sortOrder != null && this.sortOrder != null) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, this.sortOrder.value);
        }
        if (this.secondaryText != null) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.secondaryText);
        }
        if (this.startMillis != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(6, this.startMillis.longValue());
        }
        if (this.endMillis != null) {
            size += CodedOutputByteBufferNano.computeInt64Size(7, this.endMillis.longValue());
        }
        if (this.entries != null && this.entries.length > 0) {
            for (i = 0; i < this.entries.length; i++) {
                EntryMessage element = this.entries[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(8, element);
                }
            }
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int savedPos;
            int value;
            int arrayLength;
            int length;
            String[] strings;
            EntryMessage[] entries;
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.primaryText = input.readString();
                    continue;
                case 18:
                    this.description = input.readString();
                    continue;
                // Tag 26 is field 3, length-delimited. As with the entry list below, the new array
                // is sized from the held length plus countRepeatedFields, and the last string is
                // read without consuming a following tag so the outer loop reads it. For example,
                // one held tag and two incoming records give a 3-slot array: slot 0 copied, slot 1
                // read and then a tag consumed, slot 2 read.
                case 26:
                    arrayLength = ParcelFieldUtil.countRepeatedFields(input, 26);
                    strings = this.tags;
                    length = strings == null ? 0 : strings.length;
                    String[] newStrings = new String[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.tags, 0, newStrings, 0, length);
                    }
                    while (length < newStrings.length - 1) {
                        newStrings[length] = input.readString();
                        input.readTag();
                        length++;
                    }
                    newStrings[length] = input.readString();
                    this.tags = newStrings;
                    continue;
                // Values outside 0 to 3 are rewound and kept under tag 32 as unknown fields,
                // leaving sortOrder as it was, so they still reach the output through
                // super.writeTo.
                case 32:
                    savedPos = input.getPosition();
                    value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.sortOrder = MessageTypes.LabelInfo.SortOrder.forNumber(value);
                            continue;
                    }
                    input.rewindToPosition(savedPos);
                    this.storeUnknownField(input, 32);
                    continue;
                case 42:
                    this.secondaryText = input.readString();
                    continue;
                case 48:
                    this.startMillis = Long.valueOf(input.readInt64());
                    continue;
                case 56:
                    this.endMillis = Long.valueOf(input.readInt64());
                    continue;
                // Tag 66 is field 8, length-delimited; each slot gets a fresh EntryMessage that
                // readMessage fills from its length-prefixed bytes.
                case 66:
                    arrayLength = ParcelFieldUtil.countRepeatedFields(input, 66);
                    entries = this.entries;
                    length = entries == null ? 0 : entries.length;
                    EntryMessage[] newEntries = new EntryMessage[(arrayLength + length)];
                    if (length != 0) {
                        System.arraycopy(this.entries, 0, newEntries, 0, length);
                    }
                    while (length < newEntries.length - 1) {
                        newEntries[length] = new EntryMessage();
                        input.readMessage(newEntries[length]);
                        input.readTag();
                        length++;
                    }
                    newEntries[length] = new EntryMessage();
                    input.readMessage(newEntries[length]);
                    this.entries = newEntries;
                    continue;
                // Unknown tags are stored for re-emission; when storeUnknownField returns false,
                // parsing ends and the message is returned.
                default:
                    if (super.storeUnknownField(input, tag)) {
                        continue;
                    } else {
                        return this;
                    }
            }
        }
    }

    public String primaryText;
    private String description;
    private String[] tags;
    private MessageTypes.LabelInfo.SortOrder sortOrder;
    public String secondaryText;
    public Long startMillis;
    public Long endMillis;
    public EntryMessage[] entries;
    /**
     * volatile makes the array written inside the lock visible to threads that read it on the
     * unlocked fast path.
     */
    private static volatile LabelMessage[] cachedEmptyArray;

    /**
     * Double-checked locking on the library's shared lazy-init lock builds the zero-length array
     * at most once and returns the same instance on every later call.
     */
    public static LabelMessage[] emptyArray() {
        if (cachedEmptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (cachedEmptyArray == null) {
                    cachedEmptyArray = new LabelMessage[0];
                }
            }
        }
        return cachedEmptyArray;
    }

    public LabelMessage() {
        this.primaryText = null;
        this.description = null;
        // The repeated fields start as empty arrays, not null, which the writers and parsers also
        // accept; sortOrder is left null, meaning absent.
        this.tags = ParcelFieldUtil.EMPTY_STRINGS;
        this.secondaryText = null;
        this.startMillis = null;
        this.endMillis = null;
        this.entries = EntryMessage.emptyArray();
        this.cachedSize = -1;
    }

}
