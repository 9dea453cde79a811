package unnamed;

import java.io.IOException;

/**
 * Stand-in for the protobuf-lite log event that a clearcut request carries: its two extension
 * byte arrays, filled by the request's producers. It encodes them as length-delimited fields 1
 * and 2 (this stand-in's own numbering), each only when not empty.
 */
public final class LogEventLite implements ProtoMessageLite {

    public byte[] primaryExtension = new byte[0];
    public byte[] secondaryExtension = new byte[0];

    @Override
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

    @Override
    public void writeTo(CodedOutputBuffer output) throws IOException {
        if (primaryExtension.length > 0) {
            output.writeBytes(1, primaryExtension);
        }
        if (secondaryExtension.length > 0) {
            output.writeBytes(2, secondaryExtension);
        }
    }
}
