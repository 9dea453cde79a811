/*
 * Reads the tagged format that SafeParcelWriter produces. Each field starts with an int header
 * that holds the field id in its low 16 bits and the size in its high 16 bits, or 0xffff there
 * with the real size in the next int. An object reader calls readObjectHeader to learn the end
 * position, loops over field headers, dispatches on the id to the typed readers here, skips
 * unknown ids, and then calls enforceNoOverread. Fixed-size readers check the declared size.
 * Variable readers treat size 0 as null and jump to the declared end after reading.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Помощник для чтения полей, записанных {@link SafeParcelWriter}, из {@link Parcel}.
 */
public final class SafeParcelReader {

    /**
     * Возвращает размер поля из заголовка; при маркере 0xffff размер читается следующим int.
     */
    public static int readSize(Parcel parcel, int i) {
        // Example: header 0x00040001 has a high half of 0x0004, so the size is 4. Header
        // 0xFFFF0002 masks to -65536, so its size is read from the next int.
        if ((i & ~65535) != -65536) {
            return (i >> 16) & 65535;
        }
        // Consumes an extra int, so only this branch moves the parcel position.
        return parcel.readInt();
    }

    /**
     * Advancing by the declared size lets readers step over ids they do not handle, provided the
     * header's size is accurate.
     */
    public static void skipUnknownField(Parcel parcel, int readHeader) {
        int readSize = readSize(parcel, readHeader);
        parcel.setDataPosition(parcel.dataPosition() + readSize);
    }

    /**
     * Used by fixed-width readers to check the declared size and throw ParseException2 on a
     * mismatch, for example a boolean header that declares 8 instead of 4.
     */
    private static void enforceSizeAt(Parcel parcel, int i, int i2) {
        int readSize = readSize(parcel, i);
        if (readSize != i2) {
            String hexString = Integer.toHexString(readSize);
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(hexString).length() + 46);
            stringBuilder.append("Expected size ").append(i2).append(" got ").append(readSize).append(" (0x").append(hexString).append(")");
            throw new ParseException2(stringBuilder.toString(), parcel);
        }
    }

    /**
     * Makes the same comparison as enforceSizeAt, but on a size the caller already holds, and
     * reads nothing from the parcel.
     */
    public static void enforceSize(Parcel parcel, int i, int i2) {
        if (i != i2) {
            String hexString = Integer.toHexString(i);
            StringBuilder stringBuilder = new StringBuilder(String.valueOf(hexString).length() + 46);
            stringBuilder.append("Expected size ").append(i2).append(" got ").append(i).append(" (0x").append(hexString).append(")");
            throw new ParseException2(stringBuilder.toString(), parcel);
        }
    }

    /**
     * Returns the absolute end position of the object, which is the declared size added to the
     * position just after the size was read.
     */
    public static int readObjectHeader(Parcel parcel) {
        int readInt = parcel.readInt();
        int readSize = readSize(parcel, readInt);
        int dataPosition = parcel.dataPosition();
        // The low half must carry the object marker 20293, the id the writers in this code pass to
        // beginObjectHeader.
        if ((65535 & readInt) != 20293) {
            String valueOf = String.valueOf(Integer.toHexString(readInt));
            throw new ParseException2(valueOf.length() != 0 ? "Expected object header. Got 0x".concat(valueOf) : new String("Expected object header. Got 0x"), parcel);
        }
        // Example: a payload starting at 8 with size 40 ends at 48. An end beyond dataSize is
        // rejected, and so is an end below the start after int overflow.
        int i = readSize + dataPosition;
        if (i < dataPosition || i > parcel.dataSize()) {
            StringBuilder stringBuilder = new StringBuilder(54);
            stringBuilder.append("Size read is invalid start=").append(dataPosition).append(" end=").append(i);
            throw new ParseException2(stringBuilder.toString(), parcel);
        }
        return i;
    }

    /**
     * Any nonzero int reads as true; the writer emits 1 or 0.
     */
    public static boolean readBoolean(Parcel parcel, int i) {
        enforceSizeAt(parcel, i, 4);
        return parcel.readInt() != 0;
    }

    public static int readInt(Parcel parcel, int i) {
        enforceSizeAt(parcel, i, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int i) {
        enforceSizeAt(parcel, i, 8);
        return parcel.readLong();
    }

    public static float readFloat(Parcel parcel, int i) {
        enforceSizeAt(parcel, i, 4);
        return parcel.readFloat();
    }

    public static double readDouble(Parcel parcel, int i) {
        enforceSizeAt(parcel, i, 8);
        return parcel.readDouble();
    }

    public static String readString(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        // A zero size yields null without moving past the header.
        if (readSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        // Seeking to the start plus the declared size, instead of trusting how much readString
        // consumed, keeps the position aligned with the next header.
        parcel.setDataPosition(readSize + dataPosition);
        return readString;
    }

    public static IBinder readStrongBinder(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(readSize + dataPosition);
        return readStrongBinder;
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        T t = creator.createFromParcel(parcel);
        parcel.setDataPosition(readSize + dataPosition);
        return t;
    }

    public static Bundle readBundle(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(readSize + dataPosition);
        return readBundle;
    }

    public static byte[] readByteArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        byte[] createByteArray = parcel.createByteArray();
        parcel.setDataPosition(readSize + dataPosition);
        return createByteArray;
    }

    public static byte[][] readByteArrayArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        // The parameter i is reused here to hold the payload start position.
        i = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        // The first payload int is the array count written by writeByteArrayArray, and that many
        // byte arrays follow it.
        byte[][] bArr = new byte[parcel.readInt()][];
        for (int i2 = 0; i2 < bArr.length; i2++) {
            bArr[i2] = parcel.createByteArray();
        }
        parcel.setDataPosition(readSize + i);
        return bArr;
    }

    public static int[] readIntArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        int[] createIntArray = parcel.createIntArray();
        parcel.setDataPosition(readSize + dataPosition);
        return createIntArray;
    }

    public static String[] readStringArray(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        String[] createStringArray = parcel.createStringArray();
        parcel.setDataPosition(readSize + dataPosition);
        return createStringArray;
    }

    public static ArrayList<String> readStringList(Parcel parcel, int i) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(readSize + dataPosition);
        return createStringArrayList;
    }

    public static <T> T[] readTypedArray(Parcel parcel, int i, Parcelable.Creator<T> creator) {
        int readSize = readSize(parcel, i);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        T[] createTypedArray = parcel.createTypedArray(creator);
        parcel.setDataPosition(readSize + dataPosition);
        return createTypedArray;
    }

    /**
     * Called after an object's field loop. Any position other than the end from readObjectHeader
     * throws, including a position past it.
     */
    public static void enforceNoOverread(Parcel parcel, int i) {
        if (parcel.dataPosition() != i) {
            throw new ParseException2(new StringBuilder(37).append("Overread allowed size end=").append(i).toString(), parcel);
        }
    }

    /**
     * Исключение выброшено, когда есть ошибка анализа {@link Parcel}.
     */
    public static final class ParseException2 extends RuntimeException {
        /**
         * Appends the parcel's current position and total size to the message to help locate the
         * failure.
         */
        public ParseException2(String message, Parcel parcel) {
            super(new StringBuilder(String.valueOf(message).length() + 41).append(message).append(" Parcel: pos=").append(parcel.dataPosition()).append(" size=").append(parcel.dataSize()).toString());
        }
    }
}
