package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link PlaceResponse.LatLng} class.
 */
public final class LatLngCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new PlaceResponse.LatLng[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = ParcelReader.readObjectHeader(parcel);
        // A missing coordinate stays 0.0, so an empty parcel yields (0.0, 0.0) rather than
        // failing.
        double latitude = 0.0D;
        double longitude = 0.0D;
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
            // Id 2 is latitude and id 3 is longitude. Any other id is skipped.
            switch (0xffff & parcelField) {
                case 2:
                    latitude = ParcelReader.readDouble(parcel, parcelField);
                    break;
                case 3:
                    longitude = ParcelReader.readDouble(parcel, parcelField);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, parcelField);
                    break;
            }
        }
        ParcelReader.enforceNoOverread(parcel, parcelEnd);
        return new PlaceResponse.LatLng(latitude, longitude);
    }
}
