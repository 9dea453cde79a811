package unnamed;

import java.io.IOException;

/**
 * Stand-in for the protobuf-lite log event that a clearcut request carries: its two extension
 * byte arrays, filled by the request's producers. It encodes them as length-delimited fields 1
 * and 2 (this stand-in's own numbering), each only when not empty.
 */
public class ProtoMessageLite {

    public byte[] primaryExtension = new byte[0];
    public byte[] secondaryExtension = new byte[0];

    public int getSerializedSize() {
        int size = 0;
        if (primaryExtension.length > 0) {
            size += CodedOutputBuffer.computeBytesSize(1, primaryExtension);
        }
        if (secondaryExtension.length > 0) {
            size += CodedOutputBuffer.computeBytesSize(2, secondaryExtension);
        }
        return size;
    }

    /** Writes the message into the first length bytes of data. */
    public static void toByteArray(ProtoMessageLite message, byte[] data, int length) {
        CodedOutputBuffer output = CodedOutputBuffer.newInstance(data);
        try {
            if (message.primaryExtension.length > 0) {
                output.writeBytes(1, message.primaryExtension);
            }
            if (message.secondaryExtension.length > 0) {
                output.writeBytes(2, message.secondaryExtension);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Serializing to a byte array threw an IOException", e);
        }
        if (output.buffer.position() != length) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }
}
