/*
 * Encodes protocol buffer fields into a 4096-byte buffer and pushes it to the wrapped OutputStream
 * when it fills or flush is called. Each write method emits a tag varint and then the value. The
 * static compute*Size methods return the byte counts the matching writes produce, so a caller can
 * size a message before writing it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * {@code CodedOutputStream} encodes and writes protocol message fields
 */
final class CodedOutputStream implements Flushable {
    final OutputStream output;

    final byte[] buffer;
    final int bufferSize;
    /**
     * Index of the next free buffer byte; it stays within 0..bufferSize because writeRawByte
     * flushes before writing into a full buffer.
     */
    int position;

    /**
     * The buffer size used in {@link #newInstance(java.io.OutputStream)}.
     */
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    private CodedOutputStream(OutputStream output, byte[] buffer) {
        this.output = output;
        this.buffer = buffer;
        this.position = 0;
        this.bufferSize = buffer.length;
    }

    public static CodedOutputStream newInstance(OutputStream output) {
        return new CodedOutputStream(output, new byte[DEFAULT_BUFFER_SIZE]);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawByte(value ? (byte) 1 : (byte) 0);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint32(value);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, 0);
        // Negative values are sign-extended to 64 bits, so they always take ten bytes, matching
        // the 10 that computeInt32Size returns for them.
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64((long) value);
        }
    }

    /**
     * Zigzag moves the sign into the low bit so small magnitudes stay short: 0 becomes 0, -1
     * becomes 1, 1 becomes 2, -2 becomes 3.
     */
    public static int encodeZigZag32(int n) {
        return (n << 1) ^ (n >> 31);
    }

    public static int computeBoolSize(int fieldNumber) {
        return computeTagSize(fieldNumber) + 1;
    }

    /**
     * Sized for field 1 only; a fixed32 value always takes four bytes after the tag.
     */
    public static int computeFixed32Size() {
        return computeTagSize(1) + 4;
    }

    public static int computeBytesSize(int fieldNumber, ByteString value) {
        return computeTagSize(fieldNumber) + computeRawVarint32Size(value.bytes.length) + value.bytes.length;
    }

    public static int computeUInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeRawVarint32Size(value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + (value >= 0 ? computeRawVarint32Size(value) : 10);
    }

    // Uses the fixed field number 2
    public static int computeSInt32Size(int value) {
        return computeTagSize(2) + computeRawVarint32Size(encodeZigZag32(value));
    }

    public static int computeUInt64Size(int fieldNumber, long value) {
        // Each mask clears the low 7k bits, and the first k that leaves nothing set gives the
        // size. For 2^35 the 35-bit mask still catches bit 35 but the 42-bit one does not, so six
        // bytes follow the tag.
        return computeTagSize(fieldNumber) + ((-128 & value) == 0 ? 1 : (-16384 & value) == 0 ? 2 : (-2097152 & value) == 0 ? 3 : (-268435456 & value) == 0 ? 4 : (-34359738368L & value) == 0 ? 5 : (-4398046511104L & value) == 0 ? 6 : (-562949953421312L & value) == 0 ? 7 : (-72057594037927936L & value) == 0 ? 8 : (Long.MIN_VALUE & value) == 0 ? 9 : 10);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, 0);
        writeRawVarint64(value);
    }

    void flushBuffer() throws IOException {
        // With no stream there is nowhere to drain the buffer, so writing past its end fails with
        // OutOfSpaceException.
        if (this.output == null) {
            throw new OutOfSpaceException();
        }
        this.output.write(this.buffer, 0, this.position);
        this.position = 0;
    }

    @Override
    public void flush() throws IOException {
        // Unlike flushBuffer, a missing stream is tolerated here and the buffered bytes simply
        // stay in place.
        if (this.output != null) {
            flushBuffer();
        }
    }

    public final void writeRawByte(byte value) throws IOException {
        if (this.position == this.bufferSize) {
            flushBuffer();
        }
        byte[] target = this.buffer;
        int i = this.position;
        this.position = i + 1;
        target[i] = value;
    }

    public final void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint32(WireFormat.makeTag(fieldNumber, wireType));
    }

    public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
        writeTag(fieldNumber, 2);
        byte[] data = value.bytes;
        writeRawVarint32(data.length);
        int offset = 0;
        int length = data.length;
        // Three cases: the data fits in the free space, it fits after one flush, or the tail is
        // streamed straight to output in buffer-sized chunks.
        if (this.bufferSize - this.position >= length) {
            value.copyTo(this.buffer, 0, this.position, length);
            this.position += length;
            return;
        }
        int firstChunk = this.bufferSize - this.position;
        value.copyTo(this.buffer, offset + 0, this.position, firstChunk);
        int nextOffset = offset + firstChunk;
        int remaining = length - firstChunk;
        this.position = this.bufferSize;
        flushBuffer();
        if (remaining <= this.bufferSize) {
            value.copyTo(this.buffer, nextOffset, 0, remaining);
            this.position = remaining;
            return;
        }
        // Example with a 4096-byte buffer, position 4000 and 10000 bytes: 96 bytes fill the
        // buffer, it is flushed, then 9904 bytes go out as 4096, 4096 and 1712, leaving position
        // 0.
        long skip = (long) nextOffset;
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(value.bytes);
        if (skip != byteArrayInputStream.skip(skip)) {
            throw new IllegalStateException("Skip failed.");
        }
        while (remaining > 0) {
            int min = Math.min(remaining, this.bufferSize);
            int read = byteArrayInputStream.read(this.buffer, 0, min);
            if (read != min) {
                throw new IllegalStateException("Read failed.");
            }
            this.output.write(this.buffer, 0, read);
            remaining -= read;
        }
    }

    public static int computeTagSize(int fieldNumber) {
        return computeRawVarint32Size(WireFormat.makeTag(fieldNumber, 0));
    }

    public final void writeRawVarint32(int value) throws IOException {
        while (true) {
            // Seven bits per byte, least significant group first, with the high bit set on all but
            // the last; 300 becomes 0xAC 0x02. The shift is unsigned, so a negative int takes five
            // bytes.
            if ((value & -128) == 0) {
                writeRawByte((byte) value);
                return;
            } else {
                writeRawByte((byte) ((value & 127) | 128));
                value >>>= 7;
            }
        }
    }

    private void writeRawVarint64(long value) throws IOException {
        // For -1 this writes nine 0xFF bytes and then a final 0x01.
        while ((-128 & value) != 0) {
            writeRawByte((byte) ((((int) value) & 127) | 128));
            value >>>= 7;
        }
        writeRawByte((byte) ((int) value));
    }

    public static int computeRawVarint32Size(int value) {
        // Counts the 7-bit groups that writeRawVarint32 emits; any negative value reaches the
        // final 5.
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if ((-2097152 & value) == 0) {
            return 3;
        }
        return (value & -268435456) == 0 ? 4 : 5;
    }

    /**
     * Thrown by flushBuffer when the instance has no output stream.
     */
    static final class OutOfSpaceException extends IOException {
        OutOfSpaceException() {
            super("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
    }
}
