/*
 * Rebuilds a BarcodeResult.Label from a tagged parcel, reading field headers until the end
 * position from readObjectHeader; ids 2 and 3 give strings, id 4 gives an int, and other ids are
 * skipped.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link BarcodeResult.Label} class.
 */
public final class LabelCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeResult.Label[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.readObjectHeader(parcel);
        String firstField = null;
        String secondField = null;
        // Stays 0 when id 4 is missing, as the strings stay null; a repeated id keeps its last
        // value.
        int thirdField = 0;
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
            switch (0xffff & parcelField) {
                case 2:
                    firstField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 3:
                    secondField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 4:
                    thirdField = SafeParcelReader.readInt(parcel, parcelField);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, parcelField);
                    break;
            }
        }
        // Checked against the same end bound that ended the loop.
        SafeParcelReader.enforceNoOverread(parcel, parcelEnd);
        return new BarcodeResult.Label(firstField, secondField,
            thirdField);
    }
}
