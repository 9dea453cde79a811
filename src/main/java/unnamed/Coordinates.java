/*
 * Holds one named attribute value with its timestamp and origin, and moves it across a Parcel.
 * Values come in through two constructors. The value constructor sorts a Long, Double or String
 * into its own typed field. The parcel constructor rebuilds the fields that CoordinatesCreator
 * read. writeToParcel emits the same numbered fields that the creator reads back. The value
 * constructor sets at most one typed field, and getValue returns the first non-null one in Long,
 * Double, String order.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable user attribute: a named value of type Long, Double or String,
 * together with its timestamp and origin.
 */
public final class Coordinates extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Coordinates> CREATOR = new CoordinatesCreator();
    private final int version;
    /**
     * Timestamp of the user attribute.
     */
    public final long timestamp;
    /**
     * User attribute key.
     */
    public final String name;
    private final Long longValue;
    /**
     * Both constructors set this to null; a float read from a version 1 parcel goes into
     * doubleValue instead.
     */
    private final Float floatValue;
    private final Double doubleValue;
    private final String stringValue;
    /**
     * Origin of the user attribute.
     */
    public final String origin;

    /**
     * Returns the value held, or null if none is set.
     */
    public final Object getValue() {
        if (longValue != null)
            return longValue;
        if (doubleValue != null)
            return doubleValue;
        if (stringValue != null)
            return stringValue;
        return null;
    }

    /**
     * Copies name, timestamp, value and origin from the entry; the entry's packageName is not
     * carried over.
     */
    Coordinates(CoordinatesEntry entry) {
        this(entry.name, entry.timestamp, entry.value, entry.origin);
    }

    Coordinates(final String name, final long timestamp, final Object value, final String origin) {
        // Version is fixed at 2 here, so an instance built this way skips the float conversion
        // when it is parcelled and read back.
        Preconditions.checkNotEmpty(name);
        this.version = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;

        if (value == null) {
            longValue = null;
            floatValue = null;
            doubleValue = null;
            stringValue = null;
        } else if (value instanceof Long) {
            longValue = (Long) value;
            floatValue = null;
            doubleValue = null;
            stringValue = null;
        } else if (value instanceof String) {
            longValue = null;
            floatValue = null;
            doubleValue = null;
            stringValue = (String) value;
        } else if (value instanceof Double) {
            longValue = null;
            floatValue = null;
            doubleValue = (Double) value;
            stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    // Constructor used by the parcel creator; version 1 parcels carry the value as a float.
    Coordinates(int version, final String name, final long timestamp, Long longValue, Float floatValue, final String stringValue, final String origin, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        this.floatValue = null;
        if (version != 1) {
            this.doubleValue = doubleValue;
            this.stringValue = stringValue;
        } else {
            // For example, a version 1 parcel holding the float 2.5f gives a doubleValue of 2.5;
            // when no float was read, the parcelled double is kept.
            this.doubleValue = floatValue != null ? (double) floatValue : doubleValue;
            this.stringValue = stringValue;
        }
        this.origin = origin;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int parcelPos = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeInt(dest, 1, version);
        SafeParcelWriter.writeString(dest, 2, name);
        SafeParcelWriter.writeLong(dest, 3, timestamp);
        // Fields 4 and 8 are written only when set, each with an 8-byte header, so the creator
        // finds them absent and leaves them null; field 5 is never written.
        if (longValue != null) {
            SafeParcelWriter.writeHeader(dest, 4, 8);
            dest.writeLong(longValue);
        }
        SafeParcelWriter.writeString(dest, 6, stringValue);
        SafeParcelWriter.writeString(dest, 7, origin);
        if (doubleValue != null) {
            SafeParcelWriter.writeHeader(dest, 8, 8);
            dest.writeDouble(doubleValue);
        }
        SafeParcelWriter.finishObjectHeader(dest, parcelPos);
    }
}
