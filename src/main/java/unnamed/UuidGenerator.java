/*
 * Each construction packs time, counter and process id into ten bytes, hex-encodes them and
 * appends part of a build id digest, storing the result in a static field that toString reads.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builds an id from the current time, a sequence counter, the process id and a hash of the build id.
 * The last generated id is shared by all instances.
 */
final class UuidGenerator {
    /**
     * Incremented before use, so the first id carries 1; only its low 16 bits reach the id.
     */
    private static final AtomicLong sequence = new AtomicLong(0L);
    private static String uuid;


    public UuidGenerator(BuildInfo2 kInfo) {
        byte[] idBytes = new byte[10];
        long time = new Date().getTime();
        long seconds = time / 1000;
        long mills = time % 1000;

        ByteBuffer allocate = ByteBuffer.allocate(4);
        // Seconds since the epoch are cut to an int; ByteBuffer is big-endian by default, so bytes
        // 0 to 3 hold the most significant byte first.
        allocate.putInt((int) seconds);
        allocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) allocate).position(0);
        byte[] array = allocate.array();
        idBytes[0] = array[0];
        idBytes[1] = array[1];
        idBytes[2] = array[2];
        idBytes[3] = array[3];

        // For 999 ms this gives 0x03 and 0xE7.
        byte[] bytes = shortToBytes(mills);
        idBytes[4] = bytes[0];
        idBytes[5] = bytes[1];

        // A sequence of 70000 is cut to 4464, stored as 0x11 0x70.
        byte[] bytes2 = shortToBytes(sequence.incrementAndGet());
        idBytes[6] = bytes2[0];
        idBytes[7] = bytes2[1];

        byte[] bytes3 = shortToBytes(Integer.valueOf(android.os.Process.myPid()).shortValue());
        idBytes[8] = bytes3[0];
        idBytes[9] = bytes3[1];

        String buildId = CommonUtils.sha1(kInfo.getBuildId());
        String hexString = CommonUtils.hexString(idBytes);
        // The hex text is cut at 12, 16 and 20 into groups of 12, 4 and 4, then 12 digest
        // characters follow and the whole string is upper-cased with Locale.US.
        uuid = String.format(Locale.US, "%s-%s-%s-%s", hexString.substring(0, 12), hexString.substring(12, 16), hexString.subSequence(16, 20), buildId.substring(0, 12)).toUpperCase(Locale.US);
    }

    private static byte[] shortToBytes(long value) {
        ByteBuffer allocate = ByteBuffer.allocate(2);
        allocate.putShort((short) value);
        allocate.order(ByteOrder.BIG_ENDIAN);
        ((Buffer) allocate).position(0);
        return allocate.array();
    }

    @Override
    public final String toString() {
        return uuid;
    }
}
