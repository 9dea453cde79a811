/*
 * Shared empty arrays, plus a helper that counts how many consecutive copies of one tagged field
 * follow in a protobuf nano stream and leaves the read position where it was.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;

import java.io.IOException;

public final class RunCounter {
    private static final int BYTE_TAG = 16;
    private static final int CASE_TAG = 26;
    private static final int NEW_TAG = 11;
    private static final int TRY_TAG = 12;
    public static final int[] EMPTY_INTS = new int[0];
    public static final long[] EMPTY_LONGS = new long[0];
    private static final float[] EMPTY_FLOATS = new float[0];
    private static final double[] EMPTY_DOUBLES = new double[0];
    private static final boolean[] EMPTY_BOOLEANS = new boolean[0];
    public static final String[] EMPTY_STRINGS = new String[0];
    private static final byte[][] EMPTY_BYTE_ARRAYS = new byte[0][];
    public static final byte[] EMPTY_BYTES = new byte[0];

    // Counts consecutive fields with the given tag, then rewinds to where reading began.
    public static final int countRun(CodedInputByteBufferNano input, int tag) throws IOException {
        // Precondition: the caller has just read tag, so the stream sits at the start of that
        // field's body; this position is restored at the end.
        int oldLimit = input.getPosition();
        input.skipField(tag);
        int count = 1;
        // A non-matching tag or the end of input ends the loop, and the rewind undoes that read.
        // Example: three consecutive entries return 3.
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewindToPosition(oldLimit);
        return count;
    }
}
