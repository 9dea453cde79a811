package unnamed;

import android.os.Parcel;

/**
 * Stand-in for the Mobile Vision BarcodeDetectorOptions parcel (not served): the barcode formats
 * the detector looks for, as a bit mask (0 means all formats).
 */
public final class DetectorOptions extends AbstractSafeParcelable {
    public int formats;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeInt(parcel, 2, formats);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
