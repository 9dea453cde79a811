/*
 * Parcelable description of one frame (width, height, format, timestamp, flags) sent to the
 * barcode detector. It is built either field by field or from a VisionFrame's metadata.
 * writeToParcel and BarcodeOptionsCreator must agree on field ids 2 to 6, or values arrive in the
 * wrong members.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class BarcodeOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BarcodeOptions> CREATOR = new BarcodeOptionsCreator();
    public int width;
    public int height;
    public int format;
    public long timestamp;
    public int flags;

    public BarcodeOptions(int width, int height, int format, long timestamp, int flags) {
        super();
        this.width = width;
        this.height = height;
        this.format = format;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    public BarcodeOptions() {
        super();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int parcelFlags) {
        // The position returned here is handed to finishObjectHeader after the last field, so
        // every field write must stay between the two calls.
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 2, width);
        SafeParcelWriter.writeInt(parcel, 3, height);
        SafeParcelWriter.writeInt(parcel, 4, format);
        SafeParcelWriter.writeLong(parcel, 5, timestamp);
        SafeParcelWriter.writeInt(parcel, 6, flags);
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    public static BarcodeOptions fromFrameMetadata(VisionFrame frame) {
        BarcodeOptions options = new BarcodeOptions();
        options.width = frame.metadata.width;
        options.height = frame.metadata.height;
        // The frame's rotation is stored in the flags field; there is no separate rotation member.
        options.flags = frame.metadata.rotation;
        options.format = frame.metadata.format;
        options.timestamp = frame.metadata.timestamp;
        return options;
    }
}
