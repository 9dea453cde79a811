package unnamed;

import java.io.IOException;

/**
 * Stand-in for the lite message type of the protos bundled with Play services (not served): a
 * message that knows its encoded size, writes itself through CodedOutputBuffer (the clearcut
 * flavour) and can copy itself (the Mobile Vision logging flavour, written through javanano).
 */
public interface ProtoMessageLite {

    /** The encoded size of the message. */
    int getSerializedSize();

    default void writeTo(CodedOutputBuffer output) throws IOException {
        throw new UnsupportedOperationException("This message is written through javanano");
    }

    default ProtoMessageLite cloneAsMessageLite() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /** Writes the message into the first length bytes of data. */
    static void toByteArray(ProtoMessageLite message, byte[] data, int length) {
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
