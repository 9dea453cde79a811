package unnamed;

/**
 * Field numbers and the tag helper of the protobuf wire format.
 */
final class WireFormat {
    /**
     * These field numbers are not used by the code here.
     */
    static final int FIELD_11 = 11;
    static final int FIELD_12 = 12;
    static final int FIELD_26 = 26;
    static final int FIELD_16 = 16;

    /**
     * Given a field number and wire type, returns the tag value corresponding
     * to these values.
     */
    static int makeTag(final int fieldNumber, final int wireType) {
        // The tag holds the field number above the 3-bit wire type. For example, field 7 with type
        // 2 gives 58.
        return (fieldNumber << 3) | wireType;
    }
}
