/*
 * Holds a named record of strings, a location, three long values and three UserPropertyRecord
 * segments, and writes them as a safe-parcel object whose field ids 2 through 12 must match the
 * cases read back by ParcelableRecordCreator. Both constructors just assign fields, so a copy
 * shares the same Coordinates and UserPropertyRecord objects as its source.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    public String name;
    public String label;
    public Coordinates location;
    public long timestamp;
    public boolean active;
    public String url;
    public UserPropertyRecord startSegment;
    public long duration;
    public UserPropertyRecord endSegment;
    public long interval;
    public UserPropertyRecord tailSegment;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here must be handed to finishObjectHeader, so every field write
        // has to sit between the two calls.
        int startPos = SafeParcelWriter.beginObjectHeader(dest, 20293);

        // Each id must stay paired with its case in ParcelableRecordCreator; a new field needs an
        // unused id on both sides.
        SafeParcelWriter.writeString(dest, 2, name);
        SafeParcelWriter.writeString(dest, 3, label);
        SafeParcelWriter.writeParcelable(dest, 4, location, flags);
        SafeParcelWriter.writeLong(dest, 5, timestamp);
        SafeParcelWriter.writeBoolean(dest, 6, active);
        SafeParcelWriter.writeString(dest, 7, url);
        SafeParcelWriter.writeParcelable(dest, 8, startSegment, flags);
        SafeParcelWriter.writeLong(dest, 9, duration);
        SafeParcelWriter.writeParcelable(dest, 10, endSegment, flags);
        SafeParcelWriter.writeLong(dest, 11, interval);
        SafeParcelWriter.writeParcelable(dest, 12, tailSegment, flags);

        SafeParcelWriter.finishObjectHeader(dest, startPos);
    }

    ParcelableRecord(ParcelableRecord record) {
        // Rejects a null source; the copy is shallow, so changes made inside the shared nested
        // objects show in both records.
        Preconditions.checkNotNull(record);
        this.name = record.name;
        this.label = record.label;
        this.location = record.location;
        this.timestamp = record.timestamp;
        this.active = record.active;
        this.url = record.url;
        this.startSegment = record.startSegment;
        this.duration = record.duration;
        this.endSegment = record.endSegment;
        this.interval = record.interval;
        this.tailSegment = record.tailSegment;
    }

    /**
     * Argument order follows the field ids, which is the order createFromParcel passes them.
     */
    ParcelableRecord(String name, String label, Coordinates location, long timestamp, boolean active,
                     String url, UserPropertyRecord startSegment, long duration,
                     UserPropertyRecord endSegment, long interval, UserPropertyRecord tailSegment) {
        this.name = name;
        this.label = label;
        this.timestamp = timestamp;
        this.location = location;
        this.active = active;
        this.url = url;
        this.startSegment = startSegment;
        this.duration = duration;
        this.endSegment = endSegment;
        this.interval = interval;
        this.tailSegment = tailSegment;
    }

}
