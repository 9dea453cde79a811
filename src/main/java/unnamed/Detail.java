/*
 * Nano protobuf message with four repeated fields: int64 ids (field 1), int64 counts (field 2),
 * IndexedLong messages (field 3) and Detail2 messages (field 4). mergeFrom appends to whatever the
 * arrays already hold, accepting ids and counts both as single-value tags and as packed
 * length-delimited blocks. writeTo always emits ids and counts unpacked, one tag per value, and
 * computeSerializedSize counts bytes the same way, so the two must change together. equals and
 * hashCode cover all four arrays plus the stored unknown fields, treating null and empty unknown
 * fields as equal.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import java.io.IOException;

public final class Detail extends ExtendableMessageNano<Detail> {

    public long[] ids = RunCounter.EMPTY_LONGS;
    public long[] counts = RunCounter.EMPTY_LONGS;
    public IndexedLong[] nodes = IndexedLong.emptyArray();
    private Detail2[] details = Detail2.emptyArray();

    public Detail() {
        // A cachedSize of -1 marks the serialized size as not yet computed.
        this.unknownFieldData = null;
        this.cachedSize = -1;
    }

    @Override
    public final MessageNano mergeFrom(final CodedInputByteBufferNano input) throws IOException {
        // Reads tags until tag 0, the end of input, dispatching each to the field it encodes as
        // field number times 8 plus wire type.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a varint. The array grows by the count from countRun; values
                // are read with the repeated tag consumed between them but not after the last one,
                // so the outer readTag sees the next tag. Example: with 2 ids held and a run of 3,
                // newIds has length 5, indices 2 and 3 are filled inside the loop and index 4
                // after it.
                case 8:
                    int arrayLength = RunCounter.countRun(input, 8);
                    int i = (ids == null) ? 0 : ids.length;
                    long[] newIds = new long[arrayLength + ((ids == null) ? 0 : ids.length)];
                    if (i != 0) System.arraycopy(ids, 0, newIds, 0, i);
                    while (i < newIds.length - 1) {
                        newIds[i] = input.readInt64();
                        input.readTag();
                        i++;
                    }

                    // No readTag after the final value, leaving the next tag for the outer loop.
                    newIds[i] = input.readInt64();
                    ids = newIds;
                    break;
                case 10:
                    // Packed form: count the values first, then read them into the grown array
                    int limit = input.pushLimit(input.readRawVarint32());
                    i = input.getPosition();
                    int count = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        count++;
                    }

                    // Rewinding to the payload start lets the second pass read the same values
                    // again into the new array.
                    input.rewindToPosition(i);
                    int newIdsLength = (ids == null) ? 0 : ids.length;
                    long[] newIds2 = new long[count + newIdsLength];
                    if (newIdsLength != 0) System.arraycopy(ids, 0, newIds2, 0, newIdsLength);
                    while (newIdsLength < newIds2.length) {
                        newIds2[newIdsLength] = input.readInt64();
                        newIdsLength++;
                    }

                    ids = newIds2;
                    // The outer limit must be restored only after all packed values are read, or
                    // later fields would be cut off.
                    input.popLimit(limit);
                    break;
                // Tag 16 is field 2 as a varint, grown and read exactly like the unpacked ids run.
                case 16:
                    arrayLength = RunCounter.countRun(input, 16);
                    i = (counts == null) ? 0 : counts.length;
                    long[] newCounts = new long[arrayLength + ((counts == null) ? 0 : counts.length)];
                    if (i != 0) System.arraycopy(counts, 0, newCounts, 0, i);
                    while (i < newCounts.length - 1) {
                        newCounts[i] = input.readInt64();
                        input.readTag();
                        i++;
                    }

                    newCounts[i] = input.readInt64();
                    counts = newCounts;
                    break;
                // Tag 18 is field 2 packed, handled by the same count, rewind and read passes as
                // tag 10.
                case 18:
                    int limit2 = input.pushLimit(input.readRawVarint32());
                    i = input.getPosition();
                    int count2 = 0;
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt64();
                        count2++;
                    }

                    input.rewindToPosition(i);
                    int newCountsLength = (counts == null) ? 0 : counts.length;
                    long[] newCounts2 = new long[count2 + newCountsLength];
                    if (newCountsLength != 0) System.arraycopy(counts, 0, newCounts2, 0, newCountsLength);
                    while (newCountsLength < newCounts2.length) {
                        newCounts2[newCountsLength] = input.readInt64();
                        newCountsLength++;
                    }

                    counts = newCounts2;
                    input.popLimit(limit2);
                    break;
                // Tag 26 is field 3, length-delimited; each element is a fresh IndexedLong filled
                // by readMessage, with the repeated tag consumed between elements.
                case 26:
                    arrayLength = RunCounter.countRun(input, 26);
                    i = (nodes == null) ? 0 : nodes.length;
                    IndexedLong[] newNodes = new IndexedLong[arrayLength + ((nodes == null) ? 0 : nodes.length)];
                    if (i != 0) System.arraycopy(nodes, 0, newNodes, 0, i);
                    while (i < newNodes.length - 1) {
                        newNodes[i] = new IndexedLong();
                        input.readMessage(newNodes[i]);
                        input.readTag();
                        i++;
                    }

                    newNodes[i] = new IndexedLong();
                    input.readMessage(newNodes[i]);
                    nodes = newNodes;
                    break;
                // Tag 34 is field 4, read into fresh Detail2 instances in the same way as the
                // nodes run.
                case 34:
                    arrayLength = RunCounter.countRun(input, 34);
                    i = (details == null) ? 0 : details.length;
                    Detail2[] newDetails = new Detail2[arrayLength + ((details == null) ? 0 : details.length)];
                    if (i != 0) System.arraycopy(details, 0, newDetails, 0, i);
                    while (i < newDetails.length - 1) {
                        newDetails[i] = new Detail2();
                        input.readMessage(newDetails[i]);
                        input.readTag();
                        i++;
                    }

                    newDetails[i] = new Detail2();
                    input.readMessage(newDetails[i]);
                    details = newDetails;
                    break;
                // Any other tag is kept in unknownFieldData; a false result from storeUnknownField
                // ends the merge.
                default:
                    if (!super.storeUnknownField(input, tag)) return this;
                    break;
            }
        }
    }

    /**
     * Null message elements are skipped, while ids and counts are written one tag per value
     * regardless of how they were read.
     */
    @Override
    public final void writeTo(final CodedOutputByteBufferNano output) throws IOException {
        if (ids != null && ids.length > 0) {
            for (long id : ids) output.writeInt64(1, id);
        }

        if (counts != null && counts.length > 0) {
            for (long count : counts) output.writeInt64(2, count);
        }

        if (nodes != null && nodes.length > 0) for (IndexedLong node : nodes) if (node != null) output.writeMessage(3, node);

        if (details != null && details.length > 0) for (Detail2 detail : details) if (detail != null) output.writeMessage(4, detail);

        // Stored unknown fields are written after all known fields.
        super.writeTo(output);
    }

    /**
     * Each id or count costs one tag byte, since tags 8 and 16 fit in one varint byte, plus its
     * varint size. Example: ids {1, 300} give 1 + 2 data bytes plus 2 tag bytes, 5 bytes in all.
     */
    @Override
    protected final int computeSerializedSize() {
        int computedSize = super.computeSerializedSize();
        if (ids != null && ids.length > 0) {
            int dataSize = 0;
            for (long id : ids) dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(id);
            computedSize += dataSize;
            computedSize += ids.length * 1;
        }

        if (counts != null && counts.length > 0) {
            int dataSize = 0;
            for (long count : counts) dataSize += CodedOutputByteBufferNano.computeInt64SizeNoTag(count);
            computedSize += dataSize;
            computedSize += counts.length * 1;
        }

        // computeMessageSize includes the tag and the length prefix as well as the nested
        // message's bytes.
        if (nodes != null && nodes.length > 0) for (IndexedLong node : nodes) if (node != null) computedSize += CodedOutputByteBufferNano.computeMessageSize(3, node);

        if (details != null && details.length > 0) for (Detail2 detail : details) if (detail != null) computedSize += CodedOutputByteBufferNano.computeMessageSize(4, detail);

        return computedSize;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Detail)) return false;
        final Detail other = (Detail) o;
        if (!InternalNano.equals(ids, other.ids)) return false;
        if (!InternalNano.equals(counts, other.counts)) return false;
        if (!InternalNano.equals(nodes, other.nodes)) return false;
        if (!InternalNano.equals(details, other.details)) return false;
        // Unknown fields that are null and ones that are empty compare as equal.
        if (unknownFieldData == null || unknownFieldData.isEmpty()) return other.unknownFieldData == null || other.unknownFieldData.isEmpty();
        else return unknownFieldData.equals(other.unknownFieldData);
    }

    @Override
    public final int hashCode() {
        // Starts from a fixed seed plus the class name hash, then folds in each field with
        // multiplier 31.
        int hash = 0x20F;
        hash += getClass().getName().hashCode();
        hash = 0x1f * hash + InternalNano.hashCode(ids);
        hash = 0x1f * hash + InternalNano.hashCode(counts);
        hash = 0x1f * hash + InternalNano.hashCode(nodes);
        hash = 0x1f * hash + InternalNano.hashCode(details);
        hash = 0x1f * hash + ((unknownFieldData == null || unknownFieldData.isEmpty()) ? 0 : unknownFieldData.hashCode());
        return hash;
    }

}
