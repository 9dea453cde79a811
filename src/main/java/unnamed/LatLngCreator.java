/*
 * Rebuilds a BarcodeResult.LatLng from a tagged parcel: headers are read until the end position
 * from readObjectHeader, id 2 gives latitude and id 3 longitude as doubles, and other ids are
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link BarcodeResult.LatLng} class.
 */
public final class LatLngCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeResult.LatLng[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.readObjectHeader(parcel);
        // A coordinate absent from the parcel stays 0.0, so a parcel with neither id yields
        // latitude 0.0 and longitude 0.0.
        double latitude = 0.0D;
        double longitude = 0.0D;
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
            switch (0xffff & parcelField) {
                case 2:
                    latitude = SafeParcelReader.readDouble(parcel, parcelField);
                    break;
                case 3:
                    longitude = SafeParcelReader.readDouble(parcel, parcelField);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, parcelField);
                    break;
            }
        }
        // Uses the end bound that stopped the loop.
        SafeParcelReader.enforceNoOverread(parcel, parcelEnd);
        return new BarcodeResult.LatLng(latitude, longitude);
    }
}
