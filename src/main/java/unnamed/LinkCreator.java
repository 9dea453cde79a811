/*
 * Rebuilds a BarcodeResult.Link from a tagged parcel, reading headers until the end position from
 * readObjectHeader; id 2 fills the first string, id 3 the second, and other ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link BarcodeResult.Link} class.
 */
public final class LinkCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeResult.Link[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.readObjectHeader(parcel);
        String firstField = null;
        String secondField = null;
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
            // Only the low 16 bits of the header pick the case; a missing id leaves its string
            // null, and a repeated one keeps the last value read.
            switch (0xffff & parcelField) {
                case 2:
                    firstField = SafeParcelReader.readString(parcel, parcelField);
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
        return new BarcodeResult.Link(firstField, secondField);
    }
}
