package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link PlaceResponse.Review} class.
 */
public final class ReviewCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new PlaceResponse.Review[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = ParcelReader.readObjectHeader(parcel);
        String firstField = null;
        // A missing int field stays 0 and missing strings stay null.
        int fourthField = 0;
        String secondField = null;
        String thirdField = null;
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
            // Id 2 is the int, which the constructor takes first. Ids 3 to 5 are the strings, in
            // order.
            switch (0xffff & parcelField) {
                case 2:
                    fourthField = ParcelReader.readInt(parcel, parcelField);
                    break;
                case 3:
                    firstField = ParcelReader.readString(parcel, parcelField);
                    break;
                case 4:
                    secondField = ParcelReader.readString(parcel, parcelField);
                    break;
                case 5:
                    thirdField = ParcelReader.readString(parcel, parcelField);
                    break;
                default:
                    ParcelReader.skipUnknownField(parcel, parcelField);
                    break;
            }
        }
        ParcelReader.enforceNoOverread(parcel, parcelEnd);
        return new PlaceResponse.Review(fourthField, firstField,
            secondField, thirdField);
    }
}
