/*
 * Holds one record as a protocol-buffer-style message. writeTo emits each field that differs from
 * its default, with its field number and wire format, in ascending field order from 1 to 26, and
 * then lets the parent write its own data. computeSerializedSize must apply the same check for
 * each field as writeTo, so the predicted length matches the bytes actually written. clone
 * deep-copies entries, config, settings and codes, but the copy shares header and details with the
 * original. equals and hashCode cover the same set of serialized fields plus unknown fields, and
 * they treat null and empty unknown fields alike.
 */
package unnamed;

import com.google.protobuf.nano.InternalNano;

import java.io.IOException;
import java.util.Arrays;

public final class ClientRecord extends ExtendableMessage implements Cloneable {
    public long timestamp = 0L;
    public long deadline = 0L;
    private long counter = 0L;
    private String url = "";
    public int priority = 0;
    private String token = "";
    private int flags = 0;
    private boolean enabled = false;
    /**
     * Starts as the shared zero-length array from RecordEntry.emptyArray. Null slots are allowed:
     * they are skipped when writing and sizing, and left null when cloning.
     */
    private RecordEntry[] entries = RecordEntry.emptyArray();
    private byte[] payload = RunCounter.EMPTY_BYTES;
    private LiteProtos.Header header = null;
    /**
     * Written as field 6 only when its contents differ from RunCounter.EMPTY_BYTES. signature
     * follows the same rule on field 18, and payload on field 4.
     */
    public byte[] digest = RunCounter.EMPTY_BYTES;
    private String title = "";
    private String label = "";
    private ConfigMessage config = null;
    private String locale = "";
    /**
     * The default is 180000, and the field is serialized only when it differs from that value. A
     * record whose timeout is exactly 180000 therefore adds no bytes for field 15.
     */
    public long timeoutMillis = 180000L;
    private SettingsMessage settings = null;
    public byte[] signature = RunCounter.EMPTY_BYTES;
    private String region = "";
    private int revision = 0;
    private int[] codes = RunCounter.EMPTY_INTS;
    private long offset = 0L;
    private LiteProtos.Details details = null;
    public boolean verified = false;

    public ClientRecord() {
        this.unknownFields = null;
        cachedSize = -1;
    }

    /**
     * Builds the copy that clone, copyMessage and cloneExtendable all return. Mutable members are
     * copied so that changing the copy leaves the original alone, except header and details, which
     * are shared.
     */
    private final ClientRecord copyFields() throws CloneNotSupportedException {
        ClientRecord copy;
        try {
            // This must be the parent's cloneExtendable. This class overrides cloneExtendable to
            // call clone, which comes back here, so an unqualified call would recurse without end.
            copy = (ClientRecord) super.cloneExtendable();
        }
        catch (CloneNotSupportedException e) {
            // The class is Cloneable, so this branch is treated as impossible and surfaces as an
            // AssertionError rather than as the checked exception.
            throw new AssertionError(e);
        }
        // Each non-null entry is cloned into a fresh array, and null slots stay null. An empty
        // array is left as the parent's clone produced it.
        if (entries != null && entries.length > 0) {
            copy.entries = new RecordEntry[entries.length];
            for (int i = 0; i < entries.length; ++i) {
                if (entries[i] != null) {
                    copy.entries[i] = (RecordEntry) entries[i].clone();
                }
            }
        }
        // Only the reference is copied, so the copy and the original share one header object. A
        // change made through one is seen through the other, and the same holds for details below.
        if (header != null) {
            copy.header = header;
        }
        // config and settings are cloned, so these two nested messages are independent in the
        // copy.
        if (this.config != null) {
            copy.config = (ConfigMessage) this.config.clone();
        }
        if (this.settings != null) {
            copy.settings = (SettingsMessage) this.settings.clone();
        }
        // Cloning an int[] yields a separate array, so the copy's codes can be edited without
        // touching the original's.
        if (codes != null && codes.length > 0) {
            copy.codes = ((int[]) codes.clone());
        }
        if (details != null) {
            copy.details = details;
        }
        return copy;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return copyFields();
    }

    @Override
    public final void writeTo(CodedOutputBuffer output) throws IOException {
        // Because of the default checks, a freshly constructed record writes nothing here, and
        // only what super.writeTo adds reaches the output.
        if (timestamp != 0L) {
            output.writeInt64(1, timestamp);
        }
        if (url != null && !url.equals("")) {
            output.writeString(2, url);
        }
        // This is an unpacked repeated field. Each non-null entry becomes its own field-3 message,
        // in array order.
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; ++i) {
                final RecordEntry element = entries[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        // Arrays.equals compares contents, so any array whose bytes equal RunCounter.EMPTY_BYTES
        // is skipped, not only that exact instance.
        if (!Arrays.equals(payload, RunCounter.EMPTY_BYTES)) {
            output.writeBytes(4, payload);
        }
        if (!Arrays.equals(digest, RunCounter.EMPTY_BYTES)) {
            output.writeBytes(6, digest);
        }
        if (config != null) {
            output.writeMessage(7, config);
        }
        if (title != null && !title.equals("")) {
            output.writeString(8, title);
        }
        if (header != null) {
            output.writeLiteMessage(9, header);
        }
        if (priority != 0) {
            output.writeInt32(11, priority);
        }
        if (label != null && !label.equals("")) {
            output.writeString(13, label);
        }
        if (locale != null && !locale.equals("")) {
            output.writeString(14, locale);
        }
        // The tag (field 15, wire type 0) is built by hand, and the value is zigzag-encoded so
        // small negative numbers stay short. For example, -1 zigzags to 1 and takes a single byte
        // after the tag.
        if (timeoutMillis != 180000L) {
            output.writeTag(15, 0);
            output.writeRawVarint64(CodedOutputBuffer.encodeZigZag64(timeoutMillis));
        }
        if (settings != null) {
            output.writeMessage(16, settings);
        }
        if (deadline != 0L) {
            output.writeInt64(17, deadline);
        }
        if (!Arrays.equals(signature, RunCounter.EMPTY_BYTES)) {
            output.writeBytes(18, signature);
        }
        // Each value, zeros included, is written with its own field-20 tag rather than as one
        // packed block.
        if (codes != null && codes.length > 0) {
            for (int i = 0; i < codes.length; ++i) {
                output.writeInt32(20, codes[i]);
            }
        }
        if (details != null) {
            output.writeLiteMessage(23, details);
        }
        if (region != null && !region.equals("")) {
            output.writeString(24, region);
        }
        if (this.verified) {
            output.writeTag(25, 0);
            // the boolean is written directly as a single-byte varint
            byte value = (byte) 1;
            // Checks for room before the raw put, so a full buffer is reported as a
            // BufferFullException carrying the buffer's position and limit.
            if (!output.buffer.hasRemaining()) {
                throw new BufferFullException(output.buffer.position(), output.buffer.limit());
            }
            output.buffer.put(value);
        }
        if (token != null && !token.equals("")) {
            output.writeString(26, token);
        }
        // The parent's output comes after every known field.
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // Starts from the parent's size so the data that super.writeTo adds is counted. Each
        // branch below mirrors a writeTo branch with the same condition; if one side changes, the
        // other must change with it.
        int computeSerializedSize = super.computeSerializedSize();
        if (timestamp != 0L) {
            computeSerializedSize += CodedOutputBuffer.computeInt64Size(1, timestamp);
        }
        if (url != null && !url.equals("")) {
            computeSerializedSize += CodedOutputBuffer.computeStringSize(2, url);
        }
        if (entries != null && entries.length > 0) {
            for (int i = 0; i < entries.length; ++i) {
                final RecordEntry element = entries[i];
                if (element != null) {
                    computeSerializedSize += CodedOutputBuffer.computeMessageSize(3, element);
                }
            }
        }
        if (!Arrays.equals(payload, RunCounter.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputBuffer.computeBytesSize(4, payload);
        }
        if (!Arrays.equals(digest, RunCounter.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputBuffer.computeBytesSize(6, digest);
        }
        if (config != null) {
            computeSerializedSize += CodedOutputBuffer.computeMessageSize(7, config);
        }
        if (title != null && !title.equals("")) {
            computeSerializedSize += CodedOutputBuffer.computeStringSize(8, title);
        }
        if (header != null) {
            computeSerializedSize += LiteOutputStream.computeMessageSize(9, header);
        }
        if (priority != 0) {
            // 88 is the tag for field 11 with wire type 0, (11 << 3) | 0, which fits in a one-byte
            // varint.
            computeSerializedSize += CodedOutputBuffer.computeRawVarint32Size(88) + CodedOutputBuffer.computeInt32SizeNoTag(priority);
        }
        if (label != null && !label.equals("")) {
            computeSerializedSize += CodedOutputBuffer.computeStringSize(13, label);
        }
        if (locale != null && !locale.equals("")) {
            computeSerializedSize += CodedOutputBuffer.computeStringSize(14, locale);
        }
        if (timeoutMillis != 180000L) {
            // 120 is (15 << 3) | 0, one byte. The value is sized in the zigzag form that writeTo
            // emits, not as a plain int64.
            computeSerializedSize += CodedOutputBuffer.computeRawVarint32Size(120) + CodedOutputBuffer.computeRawVarint64Size(CodedOutputBuffer.encodeZigZag64(timeoutMillis));
        }
        if (settings != null) {
            computeSerializedSize += CodedOutputBuffer.computeMessageSize(16, settings);
        }
        if (deadline != 0L) {
            computeSerializedSize += CodedOutputBuffer.computeInt64Size(17, deadline);
        }
        if (!Arrays.equals(signature, RunCounter.EMPTY_BYTES)) {
            computeSerializedSize += CodedOutputBuffer.computeBytesSize(18, signature);
        }
        // Worked example: codes {1, 300} gives n2 = 1 + 2 = 3 value bytes, plus 2 * 2 tag bytes, 7
        // in all. The tag (20 << 3) | 0 = 160 is above 127, which is why it takes two bytes.
        if (codes != null && codes.length > 0) {
            int n2 = 0;
            for (int i = 0; i < codes.length; ++i) {
                n2 += CodedOutputBuffer.computeInt32SizeNoTag(codes[i]);
            }
            // each element carries its own two-byte tag
            computeSerializedSize = computeSerializedSize + n2 + 2 * codes.length;
        }
        if (details != null) {
            computeSerializedSize += LiteOutputStream.computeMessageSize(23, details);
        }
        if (region != null && !region.equals("")) {
            computeSerializedSize += CodedOutputBuffer.computeStringSize(24, region);
        }
        if (this.verified) {
            // 200 is (25 << 3) | 0 and needs a two-byte varint. The added 1 is the single value
            // byte that writeTo puts into the buffer directly.
            computeSerializedSize += CodedOutputBuffer.computeRawVarint32Size(200) + 1;
        }
        if (token != null && !token.equals("")) {
            computeSerializedSize += CodedOutputBuffer.computeStringSize(26, token);
        }
        return computeSerializedSize;
    }

    @Override
    public final Message copyMessage() throws CloneNotSupportedException {
        // The result comes from clone, so it shares header and details with this record exactly as
        // copyFields does.
        return (ClientRecord) clone();
    }

    @Override
    public final boolean equals(final Object clazz) {
        if (clazz == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(clazz instanceof ClientRecord)) {
            return false;
        }
        final ClientRecord clientRecord = (ClientRecord)clazz;
        if (timestamp != clientRecord.timestamp) {
            return false;
        }
        if (deadline != clientRecord.deadline) {
            return false;
        }
        if (url == null) {
            if (clientRecord.url != null) {
                return false;
            }
        }
        else if (!url.equals(clientRecord.url)) {
            return false;
        }
        if (priority != clientRecord.priority) {
            return false;
        }
        if (token == null) {
            if (clientRecord.token != null) {
                return false;
            }
        }
        else if (!token.equals(clientRecord.token)) {
            return false;
        }
        // Compares the entry arrays through InternalNano.equals rather than by reference, so two
        // records holding equal entries compare equal.
        if (!InternalNano.equals(entries, clientRecord.entries)) {
            return false;
        }
        if (!Arrays.equals(payload, clientRecord.payload)) {
            return false;
        }
        if (header == null) {
            if (clientRecord.header != null) {
                return false;
            }
        }
        else if (!header.equals(clientRecord.header)) {
            return false;
        }
        if (!Arrays.equals(digest, clientRecord.digest)) {
            return false;
        }
        if (title == null) {
            if (clientRecord.title != null) {
                return false;
            }
        }
        else if (!title.equals(clientRecord.title)) {
            return false;
        }
        if (label == null) {
            if (clientRecord.label != null) {
                return false;
            }
        }
        else if (!label.equals(clientRecord.label)) {
            return false;
        }
        if (this.config == null) {
            if (clientRecord.config != null) {
                return false;
            }
        }
        else if (!this.config.equals(clientRecord.config)) {
            return false;
        }
        if (locale == null) {
            if (clientRecord.locale != null) {
                return false;
            }
        }
        else if (!locale.equals(clientRecord.locale)) {
            return false;
        }
        if (timeoutMillis != clientRecord.timeoutMillis) {
            return false;
        }
        if (settings == null) {
            if (clientRecord.settings != null) {
                return false;
            }
        }
        else if (!this.settings.equals(clientRecord.settings)) {
            return false;
        }
        if (!Arrays.equals(signature, clientRecord.signature)) {
            return false;
        }
        if (region == null) {
            if (clientRecord.region != null) {
                return false;
            }
        }
        else if (!region.equals(clientRecord.region)) {
            return false;
        }
        if (!InternalNano.equals(codes, clientRecord.codes)) {
            return false;
        }
        if (details == null) {
            if (clientRecord.details != null) {
                return false;
            }
        }
        else if (!details.equals(clientRecord.details)) {
            return false;
        }
        if (this.verified != clientRecord.verified) {
            return false;
        }
        // Null and empty unknown fields count as the same. If this side has none, the other side
        // must have none or an empty set; otherwise the two sets must be equal.
        if (this.unknownFields != null && !this.unknownFields.isEmpty()) {
            return this.unknownFields.equals(clientRecord.unknownFields);
        }
        return clientRecord.unknownFields == null || clientRecord.unknownFields.isEmpty();
    }

    @Override
    public final int hashCode() {
        // Mixes every field that equals compares, in the same order, with repeated multiply-by-31
        // steps, so records that are equal always hash equally. n2 is reused: first as 0 for a
        // null details, later for the unknown-field hash.
        int n2 = 0;
        int n3 = (getClass().getName().hashCode() + 527) * 31;
        final long timestamp = this.timestamp;
        // (int)(x ^ x >>> 32) folds the high half of the long into the low half. For x = (1L <<
        // 32) | 5 this gives 1 ^ 5 = 4.
        final int n4 = (n3 + (int)(timestamp ^ timestamp >>> 32)) * 31;
        final long deadline = this.deadline;
        final int n5 = (n4 + (int)(deadline ^ deadline >>> 32)) * 31 * 31;
        int hashCode;
        if (url == null) {
            hashCode = 0;
        }
        else {
            hashCode = url.hashCode();
        }
        final int n6 = ((n5 + hashCode) * 31 + priority) * 31;
        int hashCode2;
        if (token == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = token.hashCode();
        }
        // The fixed 1237 and the doubled 31 factors add the same amount for every record.
        // Multiplying by odd 31 and adding a constant keep distinct sums distinct, so these terms
        // change the hash value but not which records collide.
        final int n7 = (((n6 + hashCode2) * 31 * 31 + 1237) * 31 + InternalNano.hashCode(entries)) * 31 + Arrays.hashCode(payload);
        int hashCode3;
        if (header == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = header.hashCode();
        }
        final int n8 = ((n7 * 31 + hashCode3) * 31 + Arrays.hashCode(digest)) * 31;
        int hashCode4;
        if (title == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = title.hashCode();
        }
        final int n9 = (n8 + hashCode4) * 31;
        int hashCode5;
        if (label == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = label.hashCode();
        }
        final int n10 = (n9 + hashCode5) * 31;
        int hashCode6;
        if (this.config == null) {
            hashCode6 = 0;
        }
        else {
            hashCode6 = config.hashCode();
        }
        final int n11 = (n10 + hashCode6) * 31;
        int hashCode7;
        if (locale == null) {
            hashCode7 = 0;
        }
        else {
            hashCode7 = locale.hashCode();
        }
        final int n12 = (n11 + hashCode7) * 31;
        final long timeoutMillis = this.timeoutMillis;
        final int n13 = (n12 + (int)(timeoutMillis ^ timeoutMillis >>> 32)) * 31;
        int hashCode8;
        if (settings == null) {
            hashCode8 = 0;
        }
        else {
            hashCode8 = settings.hashCode();
        }
        final int n14 = ((n13 + hashCode8) * 31 + Arrays.hashCode(signature)) * 31;
        int hashCode9;
        if (region == null) {
            hashCode9 = 0;
        }
        else {
            hashCode9 = region.hashCode();
        }
        final int n16;
        final int n15 = ((n14 + hashCode9) * 31 * 31 + InternalNano.hashCode(codes)) * 31;
        if (details == null) {
            // n2 is still 0 at this point, so a null details contributes 0, the same as the null
            // checks above.
            n16 = n2;
        }
        else {
            n16 = details.hashCode();
        }
        final int n17 = n15 * 31 + n16;
        int verifiedHash;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        if (this.verified) {
            verifiedHash = 1231;
        }
        else {
            verifiedHash = 1237;
        }
        final int n18 = n17 * 31 + verifiedHash;
        // Empty unknown fields hash the same as null ones, which matches equals treating the two
        // alike.
        if (this.unknownFields == null || this.unknownFields.isEmpty()) {
            n2 = 0;
        }
        else {
            n2 = this.unknownFields.hashCode();
        }
        return n18 * 31 + n2;
    }

    @Override
    public final ExtendableMessage cloneExtendable() throws CloneNotSupportedException {
        return (ClientRecord) clone();
    }
}
