/*
 * Rebuilds a BarcodeResult.Category from a tagged parcel by reading field headers until the end
 * position from readObjectHeader; id 2 supplies an int, id 3 a string, and other ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link BarcodeResult.Category} class.
 */
public final class CategoryCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeResult.Category[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.readObjectHeader(parcel);
        // Defaults when an id is missing: 0 for the int and null for the string; a repeated id
        // keeps the last value read.
        int firstField = 0;
        String secondField = null;
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
            switch (0xffff & parcelField) {
                case 2:
                    firstField = SafeParcelReader.readInt(parcel, parcelField);
                    break;
                case 3:
                    secondField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, parcelField);
                    break;
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, parcelEnd);
        return new BarcodeResult.Category(firstField, secondField);
    }
}
