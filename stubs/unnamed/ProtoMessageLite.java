package unnamed;

import java.io.IOException;

/**
 * Stand-in for the base of the protobuf-lite messages bundled with Play services: a message that
 * knows its encoded size and writes itself through CodedOutputBuffer.
 */
public abstract class ProtoMessageLite {

    /** The encoded size of the message. */
    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutputBuffer output) throws IOException;

    /** Writes the message into the first length bytes of data. */
    public static void toByteArray(ProtoMessageLite message, byte[] data, int length) {
        CodedOutputBuffer output = CodedOutputBuffer.newInstance(data);
        try {
            message.writeTo(output);
        } catch (IOException e) {
            throw new IllegalStateException("Writing a message to an array failed", e);
        }
        if (output.buffer.position() != length) {
            throw new IllegalStateException("The message wrote another length than its size");
        }
    }
}
