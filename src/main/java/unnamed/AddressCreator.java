/*
 * Rebuilds a BarcodeResult.Address from a parcel of tagged fields. createFromParcel gets an end
 * position from SafeParcelReader.readObjectHeader, then reads one int header per field until the
 * parcel position reaches that end. Field ids 2 through 8 each fill one of seven strings, in that
 * order, and any other id is passed to skipUnknownField.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link BarcodeResult.Address} class.
 */
public final class AddressCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeResult.Address[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.readObjectHeader(parcel);
        // Each string stays null when its id is absent from the parcel; if an id appears twice,
        // the later read overwrites the earlier one.
        String firstField = null;
        String secondField = null;
        String thirdField = null;
        String fourthField = null;
        String fifthField = null;
        String sixthField = null;
        String seventhField = null;
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
            // Only the low 16 bits of the header choose the case, so a header whose low bits equal
            // 5 fills fourthField whatever its upper bits hold.
            switch (0xffff & parcelField) {
                case 2:
                    firstField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 3:
                    secondField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 4:
                    thirdField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 5:
                    fourthField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 6:
                    fifthField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 7:
                    sixthField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 8:
                    seventhField = SafeParcelReader.readString(parcel, parcelField);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, parcelField);
                    break;
            }
        }
        // Called once the loop ends, with the same end position that bounded it.
        SafeParcelReader.enforceNoOverread(parcel, parcelEnd);
        return new BarcodeResult.Address(firstField, secondField,
            thirdField, fourthField, fifthField, sixthField, seventhField);
    }
}
