/*
 * Holds shared zero-length arrays for repeated protobuf nano fields, plus a helper that counts
 * consecutive fields with one tag and leaves the read position where it started.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ParcelFieldUtil {
    public static final int[] EMPTY_INTS;
    private static final long[] longs;
    private static final float[] floats;
    private static final double[] doubles;
    private static final boolean[] booleans;
    public static final String[] EMPTY_STRINGS;
    private static final byte[][] byteArrays;
    public static final byte[] EMPTY_BYTES;
    private static final int INT_TAG;
    private static final int TRY_TAG;
    private static final int NEW_TAG;
    private static final int BYTE_TAG;

    static {
        EMPTY_INTS = new int[0];
        longs = new long[0];
        floats = new float[0];
        doubles = new double[0];
        booleans = new boolean[0];
        EMPTY_STRINGS = new String[0];
        byteArrays = new byte[0][];
        EMPTY_BYTES = new byte[0];
        INT_TAG = 0xB;
        TRY_TAG = 0x10;
        NEW_TAG = 0xC;
        BYTE_TAG = 0x1A;
    }

    // Counts consecutive fields carrying the given tag, then restores the read position.
    public static final int countRepeatedFields(CodedInputByteBufferNano input, int tag) throws IOException {
        int count;
        // The position is saved before any skipping, so the rewind below leaves the caller's read
        // position unchanged.
        int startPosition = input.getPosition();
        input.skipField(tag);
        // The count starts at 1 because the field at the current position is taken to carry tag.
        // With three such fields followed by another tag, the loop skips twice more and returns 3;
        // readTag returns 0 at end of input, which also ends the loop.
        for(count = 1; input.readTag() == tag; ++count) {
            input.skipField(tag);
        }

        // Rewinding undoes the skips and tag reads, so the next read sees the first field's value
        // again.
        input.rewindToPosition(startPosition);
        return count;
    }
}
