/*
 * Holds the details of a click target, as seven strings, an Intent or both, and writes them to a
 * Parcel through SafeParcelWriter. ClickInfoCreator rebuilds the object from that Parcel. The
 * field ids 2 through 9 written here must match the ids that ClickInfoCreator switches on, or
 * fields will land in the wrong place or be skipped.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;


@zzadh
public final class ClickInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ClickInfo> CREATOR = new ClickInfoCreator();
    private final String action;
    public final String data;
    private final String extra;
    public final Intent intent;
    public final String mimeType;
    public final String packageName;
    public final String type;
    public final String component;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header is opened before any field and finished after the last one, so the reader
        // knows where this object ends.
        int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.action);
        SafeParcelWriter.writeString(parcel, 3, this.type);
        SafeParcelWriter.writeString(parcel, 4, this.data);
        SafeParcelWriter.writeString(parcel, 5, this.mimeType);
        SafeParcelWriter.writeString(parcel, 6, this.packageName);
        SafeParcelWriter.writeString(parcel, 7, this.component);
        SafeParcelWriter.writeString(parcel, 8, this.extra);
        SafeParcelWriter.writeParcelable(parcel, 9, this.intent, i);
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Intent-only form: every string field is null.
     */
    public ClickInfo(Intent intent) {
        this(null, null, null, null, null, null, null, intent);
    }

    /**
     * String-only form: the intent is null.
     */
    public ClickInfo(String action, String type, String data, String mimeType, String packageName, String component, String extra) {
        this(action, type, data, mimeType, packageName, component, extra, null);
    }

    public ClickInfo(String action, String type, String data, String mimeType, String packageName, String component, String extra, Intent intent) {
        this.action = action;
        this.type = type;
        this.data = data;
        this.mimeType = mimeType;
        this.packageName = packageName;
        this.component = component;
        this.extra = extra;
        this.intent = intent;
    }
}
