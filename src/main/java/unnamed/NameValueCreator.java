/*
 * Rebuilds a BarcodeResult.NameValue from a tagged parcel, reading headers until the end position
 * from readObjectHeader; id 2 fills the first string, id 3 the second, and other ids are skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link BarcodeResult.NameValue} class.
 */
public final class NameValueCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeResult.NameValue[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.readObjectHeader(parcel);
        // Both strings stay null when their ids are absent; if an id appears twice, the later read
        // wins.
        String firstField = null;
        String secondField = null;
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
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
        return new BarcodeResult.NameValue(firstField, secondField);
    }
}
