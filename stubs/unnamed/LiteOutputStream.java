package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

/**
 * Stand-in for the size computation of a protobuf-lite message nested in a clearcut log event.
 */
final class LiteOutputStream {

    private LiteOutputStream() {
    }

    static int computeMessageSize(int field, LiteProtos.LiteMessage message) {
        int size = message.getSerializedSize();
        return CodedOutputByteBufferNano.computeTagSize(field) + CodedOutputByteBufferNano.computeRawVarint32Size(size) + size;
    }
}
