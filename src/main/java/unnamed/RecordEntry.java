/*
 * Holds one key/value pair as a small message. writeTo and computeSerializedSize both skip a null
 * or empty key or value, and otherwise write them as string fields 1 and 2 before the parent's
 * data. equals and hashCode cover both strings plus unknown fields, treating null and empty
 * unknown fields alike.
 */
package unnamed;

import com.google.protobuf.nano.InternalNano;

import java.io.IOException;

public final class RecordEntry extends ExtendableMessage implements Cloneable {
    /**
     * Created once by emptyArray and then shared by every caller. It is volatile so that a thread
     * which reads it as non-null also sees the finished array.
     */
    private static volatile RecordEntry[] EMPTY_ARRAY;
    private String key = "";
    private String value = "";

    /**
     * Uses double-checked locking. The unlocked check avoids taking InternalNano.LAZY_INIT_LOCK on
     * every call, and the second check inside the lock keeps two racing threads from each creating
     * an array.
     */
    public static RecordEntry[] emptyArray() {
        if (EMPTY_ARRAY == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (EMPTY_ARRAY == null) {
                    EMPTY_ARRAY = new RecordEntry[0];
                }
            }
        }
        return EMPTY_ARRAY;
    }

    public RecordEntry() {
        this.unknownFields = null;
        this.cachedSize = -1;
    }

    /**
     * Both fields are immutable Strings, so the parent's cloneExtendable is the whole copy. super
     * is required because this class's cloneExtendable calls clone, which calls this method.
     */
    private final RecordEntry copyFields() {
        try {
            return (RecordEntry)super.cloneExtendable();
        }
        catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copyFields();
    }

    @Override
    protected final int computeSerializedSize() {
        int n = super.computeSerializedSize();
        if (this.key != null && !this.key.equals("")) {
            n += CodedOutputBuffer.computeStringSize(1, this.key);
        }
        if (this.value != null && !this.value.equals("")) {
            n += CodedOutputBuffer.computeStringSize(2, this.value);
        }
        return n;
    }

    @Override
    public final void writeTo(CodedOutputBuffer output) throws IOException {
        // Uses the same null-or-empty test as computeSerializedSize, so the computed size matches
        // the bytes written.
        if (this.key != null && !this.key.equals("")) {
            output.writeString(1, this.key);
        }
        if (this.value != null && !this.value.equals("")) {
            output.writeString(2, this.value);
        }
        super.writeTo(output);
    }

    @Override
    public final boolean equals(Object clazz) {
        if (clazz == this) {
            return true;
        }
        if (!(clazz instanceof RecordEntry)) {
            return false;
        }
        final RecordEntry recordEntry = (RecordEntry)clazz;
        if (this.key == null) {
            if (recordEntry.key != null) {
                return false;
            }
        }
        else if (!this.key.equals(recordEntry.key)) {
            return false;
        }
        if (this.value == null) {
            if (recordEntry.value != null) {
                return false;
            }
        }
        else if (!this.value.equals(recordEntry.value)) {
            return false;
        }
        if (this.unknownFields != null && !this.unknownFields.isEmpty()) {
            return this.unknownFields.equals(recordEntry.unknownFields);
        }
        return recordEntry.unknownFields == null || recordEntry.unknownFields.isEmpty();
    }

    @Override
    public final int hashCode() {
        int n = 0;
        final int n2 = (this.getClass().getName().hashCode() + 527) * 31;
        int hashCode;
        if (this.key == null) {
            hashCode = 0;
        }
        else {
            hashCode = this.key.hashCode();
        }
        final int n3 = (n2 + hashCode) * 31;
        int hashCode2;
        if (this.value == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = this.value.hashCode();
        }
        final int n4 = (n3 + hashCode2) * 31;
        // Unknown fields add to the hash only when non-empty, which keeps hashCode consistent with
        // equals.
        if (this.unknownFields != null && !this.unknownFields.isEmpty()) {
            n = this.unknownFields.hashCode();
        }
        return n4 + n;
    }

    @Override
    public final Message copyMessage() throws CloneNotSupportedException {
        return (RecordEntry) this.clone();
    }

    @Override
    public final ExtendableMessage cloneExtendable() throws CloneNotSupportedException {
        return (RecordEntry) this.clone();
    }
}
