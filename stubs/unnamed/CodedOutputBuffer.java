package unnamed;

import com.google.protobuf.nano.CodedOutputByteBufferNano;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the proto writer of the clearcut log protos bundled with Play services: writes
 * tags, varints, strings, bytes and nested messages into a byte array in protocol buffer wire
 * format. The sizes are those of protobuf-javanano.
 */
public final class CodedOutputBuffer {

    public final ByteBuffer buffer;

    private CodedOutputBuffer(ByteBuffer buffer) {
        this.buffer = buffer;
        buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    public static CodedOutputBuffer newInstance(byte[] data) {
        return new CodedOutputBuffer(ByteBuffer.wrap(data));
    }

    public static int computeRawVarint32Size(int value) {
        return CodedOutputByteBufferNano.computeRawVarint32Size(value);
    }

    public static int computeRawVarint64Size(long value) {
        return CodedOutputByteBufferNano.computeRawVarint64Size(value);
    }

    public static int computeInt32SizeNoTag(int value) {
        return CodedOutputByteBufferNano.computeInt32SizeNoTag(value);
    }

    public static int computeInt64Size(int field, long value) {
        return CodedOutputByteBufferNano.computeInt64Size(field, value);
    }

    public static int computeStringSize(int field, String value) {
        return CodedOutputByteBufferNano.computeStringSize(field, value);
    }

    public static int computeBytesSize(int field, byte[] value) {
        return CodedOutputByteBufferNano.computeBytesSize(field, value);
    }

    public static int computeMessageSize(int field, Message value) {
        int size = value.getSerializedSize();
        return CodedOutputByteBufferNano.computeTagSize(field) + computeRawVarint32Size(size) + size;
    }

    public static long encodeZigZag64(long value) {
        return CodedOutputByteBufferNano.encodeZigZag64(value);
    }

    private void writeRawByte(int value) throws IOException {
        if (!buffer.hasRemaining()) {
            throw new BufferFullException(buffer.position(), buffer.limit());
        }
        buffer.put((byte) value);
    }

    private void writeRawBytes(byte[] value) throws IOException {
        if (buffer.remaining() < value.length) {
            throw new BufferFullException(buffer.position(), buffer.limit());
        }
        buffer.put(value);
    }

    public void writeRawVarint32(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    public void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    public void writeTag(int field, int wireType) throws IOException {
        writeRawVarint32((field << 3) | wireType);
    }

    public void writeInt32(int field, int value) throws IOException {
        writeTag(field, 0);
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    public void writeInt64(int field, long value) throws IOException {
        writeTag(field, 0);
        writeRawVarint64(value);
    }

    public void writeBytes(int field, byte[] value) throws IOException {
        writeTag(field, 2);
        writeRawVarint32(value.length);
        writeRawBytes(value);
    }

    public void writeString(int field, String value) throws IOException {
        writeBytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeMessage(int field, Message value) throws IOException {
        writeTag(field, 2);
        writeRawVarint32(value.getCachedSize());
        value.writeTo(this);
    }

    public void writeLiteMessage(int field, LiteProtos.LiteMessage value) throws IOException {
        writeBytes(field, value.toByteArray());
    }
}
