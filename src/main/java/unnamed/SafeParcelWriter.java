package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Помощник для записи примитивных полей в {@link Parcel}, использующий поле <code>fieldId</code>
 * и <code>size</code> в заголовке вместо полагания на позицию.
 */

public final class SafeParcelWriter {
    /**
     * Записывает заголовок поля: {@code fieldId} в младших 16 битах и {@code size} в старших;
     * при большом размере размер пишется отдельным целым числом.
     */
    public static void writeHeader(Parcel parcel, int fieldId, int size) {
        // 65535 is kept for the marker, so any size of 65535 or more goes into a separate int that
        // readSize picks up.
        if (size >= 65535) {
            // -65536 sets the upper 16 bits to 0xffff; the field id must fit in the low 16 bits.
            parcel.writeInt(-65536 | fieldId);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt((size << 16) | fieldId);
    }

    /**
     * Начинает запись объекта в {@link Parcel}, записав {@code objectId} и
     * временный {@code size}, который будет впоследствии заменён в {@link #finishObjectHeader(Parcel,
     * int)}.
     */
    public static int beginObjectHeader(Parcel parcel, int objectId) {
        // Always uses the long form, because the size is not known until finishObjectHeader.
        parcel.writeInt(objectId | -65536);
        parcel.writeInt(0);
        // The returned position is just after the placeholder int and is where the object's
        // content starts.
        return parcel.dataPosition();
    }

    /**
     * Заканчивает запись объекта, записывая его размер на место временного значения,
     * записанного в {@link #beginObjectHeader(Parcel, int)}.
     */
    public static void finishObjectHeader(Parcel parcel, int startIndex) {
        int currentDataPosition = parcel.dataPosition();
        // startIndex minus 4 is the placeholder int. Example: content from 8 to 20 writes size 12
        // there.
        parcel.setDataPosition(startIndex - 4);
        parcel.writeInt(currentDataPosition - startIndex);
        // Restores the write position to the end so later fields follow this object.
        parcel.setDataPosition(currentDataPosition);
    }

    /** Записывает логическое значение <code>data</code> в <code>parcel</code>. */
    public static void writeBoolean(Parcel parcel, int fieldId, boolean data) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(data ? 1 : 0);
    }

    /** Записывает целочисленное значение <code>data</code> в <code>parcel</code>. */
    public static void writeInt(Parcel parcel, int fieldId, int data) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeInt(data);
    }

    /** Запись long значения <code>data</code> в <code>parcel</code>. */
    public static void writeLong(Parcel parcel, int fieldId, long data) {
        writeHeader(parcel, fieldId, 8);
        parcel.writeLong(data);
    }

    /** Запись числа с плавающей точкой <code>data</code> в <code>parcel</code>. */
    public static void writeFloat(Parcel parcel, int fieldId, float data) {
        writeHeader(parcel, fieldId, 4);
        parcel.writeFloat(data);
    }

    /** Запись двойного значения <code>data</code> в <code>parcel</code>. */
    public static void writeDouble(Parcel parcel, int fieldId, double data) {
        writeHeader(parcel, fieldId, 8);
        parcel.writeDouble(data);
    }

    /** Запись строки <code>data</code> в <code>parcel</code>. */
    public static void writeString(Parcel parcel, int fieldId, String data) {
        // A null value writes no field at all, so the reader keeps its default, null.
        if (data == null) {
            return;
        }
        int startIndex = beginObjectHeader(parcel, fieldId);
        parcel.writeString(data);
        finishObjectHeader(parcel, startIndex);
    }

    /** Запись binder-а <code>data</code> в <code>parcel</code>. */
    public static void writeStrongBinder(Parcel parcel, int fieldId, IBinder data) {
        if (data == null) {
            return;
        }
        int startIndex = beginObjectHeader(parcel, fieldId);
        parcel.writeStrongBinder(data);
        finishObjectHeader(parcel, startIndex);
    }

    /** Запись {@link Parcelable} элементаданных в <code>parcel</code>. */
    public static void writeParcelable(Parcel parcel, int fieldId, Parcelable data, int flags) {
        if (data == null) {
            return;
        }
        int startIndex = beginObjectHeader(parcel, fieldId);

        data.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, startIndex);
    }

    /** Запись данных Bundle в <code>parcel</code>. */
    public static void writeBundle(Parcel parcel, int fieldId, Bundle data) {
        if (data == null) {
            return;
        }
        int startIndex = beginObjectHeader(parcel, fieldId);
        parcel.writeBundle(data);
        finishObjectHeader(parcel, startIndex);
    }

    /** Запись байтового массива <code>data</code> в <code>parcel</code>. */
    public static void writeByteArray(Parcel parcel, int fieldId, byte[] data) {
        if (data == null) {
            return;
        }
        int startIndex = beginObjectHeader(parcel, fieldId);
        parcel.writeByteArray(data);
        finishObjectHeader(parcel, startIndex);
    }

    /**
     * Запись массива массивов байтов <code>data</code> в <code>parcel</code>:
     * сначала число массивов, затем каждый массив.
     */
    public static void writeByteArrayArray(Parcel parcel, int fieldId, byte[][] data) {
        if (data == null) {
            return;
        }
        int startIndex = beginObjectHeader(parcel, fieldId);
        int length = data.length;
        // The count goes first so the reader can size its array before reading elements.
        parcel.writeInt(length);
        for (int i = 0; i < length; i++) {
            parcel.writeByteArray(data[i]);
        }
        finishObjectHeader(parcel, startIndex);
    }

    /** Запись массива целочисленных значений <code>data</code> в <code>parcel</code>. */
    public static void writeIntArray(Parcel parcel, int fieldId, int[] data) {
        if (data == null) {
            return;
        }
        int startIndex = beginObjectHeader(parcel, fieldId);
        parcel.writeIntArray(data);
        finishObjectHeader(parcel, startIndex);
    }

    /**
     * Запись массива строковых элементов <code>data</code> в <code>parcel</code>.
     */
    public static void writeStringArray(Parcel parcel, int fieldId, String[] data) {
        if (data == null) {
            return;
        }
        int startIndex = beginObjectHeader(parcel, fieldId);
        parcel.writeStringArray(data);
        finishObjectHeader(parcel, startIndex);
    }

    /**
     * Записывает список строк <code>data</code> в <code>parcel</code>.
     */
    public static void writeStringList(Parcel parcel, int fieldId, List<String> data) {
        if (data == null) {
            return;
        }
        int startIndex = beginObjectHeader(parcel, fieldId);
        parcel.writeStringList(data);
        finishObjectHeader(parcel, startIndex);
    }

    /**
     * Запись массива {@link Parcelable} объектов <code>data</code> в <code>parcel</code>.
     * Элементы {@code null} записываются как {@code 0}.
     */
    public static <T extends Parcelable> void writeParcelableArray(Parcel parcel, int fieldId, T[] data, int flags) {
        if (data == null) {
            return;
        }
        int startIndex = beginObjectHeader(parcel, fieldId);
        int length = data.length;
        // A 0 in place of an element marks null; other elements carry their own length before
        // their data.
        parcel.writeInt(length);
        for (T t : data) {
            if (t == null) {
                parcel.writeInt(0);
            } else {
                writeParcelableWithLength(parcel, t, flags);
            }
        }
        finishObjectHeader(parcel, startIndex);
    }

    /** Записывает {@code t}, предваряя его длиной записанных данных. */
    public static <T extends Parcelable> void writeParcelableWithLength(Parcel parcel, T t, int flags) {
        int lengthPosition = parcel.dataPosition();
        // 1 is only a placeholder; it is overwritten with the real length below.
        parcel.writeInt(1);
        int contentStart = parcel.dataPosition();
        t.writeToParcel(parcel, flags);
        int endPosition = parcel.dataPosition();
        parcel.setDataPosition(lengthPosition);
        // The length covers only the content and not the length int itself.
        parcel.writeInt(endPosition - contentStart);
        parcel.setDataPosition(endPosition);
    }
}
