/*
 * A parcelable record of a name, an EventBundle of parameters, an origin and a timestamp.
 * writeToParcel stores these as fields 2 to 5 inside an object header, and
 * UserPropertyRecordCreator reads them back by the same numbers. The copy constructor keeps every
 * field except the timestamp.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;
import android.os.Parcelable;

public final class UserPropertyRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserPropertyRecord> CREATOR = new UserPropertyRecordCreator();
    public final String name;
    public final EventBundle params;
    public final String origin;
    public final long timestamp;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int objectHeader = SafeParcelWriter.beginObjectHeader(dest, 20293);
        SafeParcelWriter.writeString(dest, 2, this.name);
        SafeParcelWriter.writeParcelable(dest, 3, this.params, flags);
        SafeParcelWriter.writeString(dest, 4, this.origin);
        SafeParcelWriter.writeLong(dest, 5, this.timestamp);
        SafeParcelWriter.finishObjectHeader(dest, objectHeader);
    }

    /**
     * Shares the source's params object rather than copying it, so both records refer to the same
     * EventBundle. A null record fails checkNotNull.
     */
    UserPropertyRecord(UserPropertyRecord record, long timestamp) {
        Preconditions.checkNotNull(record);
        this.name = record.name;
        this.params = record.params;
        this.origin = record.origin;
        this.timestamp = timestamp;
    }

    public UserPropertyRecord(String name, EventBundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        String str = this.origin;
        String str2 = this.name;
        String valueOf = String.valueOf(this.params);
        // The initial capacity is the summed lengths plus 21, the combined length of "origin="
        // (7), ",name=" (6) and ",params=" (8). String.valueOf renders null fields as the text
        // null.
        return new StringBuilder(((String.valueOf(str).length() + 21) + String.valueOf(str2).length()) + String.valueOf(valueOf).length()).append("origin=").append(str).append(",name=").append(str2).append(",params=").append(valueOf).toString();
    }
}
