/*
 * Immutable parcelable record of one package's metadata. It is written field by field with
 * SafeParcelWriter under ids 2 to 18, and AppRecordCreator rebuilds it by reading the same ids
 * back. The two constructors take their parameters in different orders. One checks packageName and
 * clears an empty label, while the other stores every argument as given and is the one the creator
 * calls.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class AppRecord extends AbstractSafeParcelable {
    /**
     * The platform looks this up to unparcel instances, so it must read exactly the ids that
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<AppRecord> CREATOR = new AppRecordCreator();
    public final String packageName;
    public final String label;
    public final String version;
    public final long sizeBytes;
    public final String hash;
    public final long firstSeen;
    public final long lastSeen;
    public final String source;
    public final boolean enabled;
    public final boolean active;
    public final String token;
    public final long expiry;
    public final long flags;
    public final int level;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned header value is passed to finishObjectHeader, which closes the object, so
        // every field write must sit between the two calls.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.packageName);
        SafeParcelWriter.writeString(parcel, 3, this.label);
        SafeParcelWriter.writeString(parcel, 4, this.version);
        SafeParcelWriter.writeString(parcel, 5, this.hash);
        SafeParcelWriter.writeLong(parcel, 6, this.firstSeen);
        SafeParcelWriter.writeLong(parcel, 7, this.lastSeen);
        SafeParcelWriter.writeString(parcel, 8, this.source);
        SafeParcelWriter.writeBoolean(parcel, 9, this.enabled);
        SafeParcelWriter.writeBoolean(parcel, 10, this.active);
        // sizeBytes is declared fourth but written under id 11, after the booleans; the ids, not
        // the write order, tie each value to its case in the reader.
        SafeParcelWriter.writeLong(parcel, 11, this.sizeBytes);
        SafeParcelWriter.writeString(parcel, 12, this.token);
        SafeParcelWriter.writeLong(parcel, 13, this.expiry);
        SafeParcelWriter.writeLong(parcel, 14, this.flags);
        SafeParcelWriter.writeInt(parcel, 15, this.level);
        SafeParcelWriter.writeBoolean(parcel, 16, this.flagA);
        SafeParcelWriter.writeBoolean(parcel, 17, this.flagB);
        SafeParcelWriter.writeBoolean(parcel, 18, this.flagC);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    /**
     * This is the checked path: a null or empty packageName throws, and an empty label becomes
     * null, so readers see one form for "no label".
     */
    AppRecord(String packageName, String label, String version, long sizeBytes, String hash, long firstSeen,
            long lastSeen, String source, boolean enabled, boolean active, String token, long expiry, long flags,
            int level, boolean flagA, boolean flagB, boolean flagC) {
        Preconditions.checkNotEmpty(packageName);
        this.packageName = packageName;
        this.label = TextUtils.isEmpty(label) ? null : label;
        this.version = version;
        this.sizeBytes = sizeBytes;
        this.hash = hash;
        this.firstSeen = firstSeen;
        this.lastSeen = lastSeen;
        this.source = source;
        this.enabled = enabled;
        this.active = active;
        this.token = token;
        this.expiry = expiry;
        this.flags = flags;
        this.level = level;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
    }

    /**
     * Assigns every argument unchanged with no checks. Here sizeBytes comes after active, unlike
     * in the other constructor, so positional callers must follow this order.
     */
    AppRecord(String packageName, String label, String version, String hash, long firstSeen, long lastSeen,
            String source, boolean enabled, boolean active, long sizeBytes, String token, long expiry, long flags,
            int level, boolean flagA, boolean flagB, boolean flagC) {
        this.packageName = packageName;
        this.label = label;
        this.version = version;
        this.sizeBytes = sizeBytes;
        this.hash = hash;
        this.firstSeen = firstSeen;
        this.lastSeen = lastSeen;
        this.source = source;
        this.enabled = enabled;
        this.active = active;
        this.token = token;
        this.expiry = expiry;
        this.flags = flags;
        this.level = level;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
    }
}
