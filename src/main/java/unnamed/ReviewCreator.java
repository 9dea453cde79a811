/*
 * Rebuilds a BarcodeResult.Review from a tagged parcel, reading headers until the end position
 * from readObjectHeader; id 2 carries an int, ids 3 to 5 carry strings, and other ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link BarcodeResult.Review} class.
 */
public final class ReviewCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeResult.Review[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.readObjectHeader(parcel);
        String firstField = null;
        // Stays 0 if id 2 is absent; the strings likewise default to null.
        int fourthField = 0;
        String secondField = null;
        String thirdField = null;
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
            switch (0xffff & parcelField) {
                case 2:
                    // The int from id 2 is stored in fourthField but passed as the constructor's
                    // first argument, so constructor order follows the ids 2, 3, 4, 5.
                    fourthField = SafeParcelReader.readInt(parcel, parcelField);
                    break;
                case 3:
                    firstField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 4:
                    secondField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 5:
                    thirdField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, parcelField);
                    break;
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, parcelEnd);
        return new BarcodeResult.Review(fourthField, firstField,
            secondField, thirdField);
    }
}
