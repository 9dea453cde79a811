/*
 * Rebuilds a BarcodeResult.Contact from a tagged parcel. createFromParcel takes an end position
 * from readObjectHeader, then reads one int header per field until the parcel position reaches it.
 * Ids 2 through 15 each fill one of fourteen strings, every other id goes to skipUnknownField, and
 * the strings then reach the constructor in id order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link BarcodeResult.Contact} class.
 */
public final class ContactCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new BarcodeResult.Contact[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int parcelEnd = SafeParcelReader.readObjectHeader(parcel);
        // All fourteen start as null, so a field absent from the parcel reaches the constructor as
        // null.
        String addressText = null;
        String faxText = null;
        String googleText = null;
        String phoneText = null;
        String postalCodeText = null;
        String stateText = null;
        String twitterText = null;
        String websiteText = null;
        String wikipediaText = null;
        String youtubeText = null;
        String facebookText = null;
        String formattedAddressText = null;
        String googlePlusText = null;
        String internationalPhoneNumberText = null;
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
            // Only the low 16 bits select the field; for example, a header with low bits 9 stores
            // into websiteText, and a repeated id overwrites the earlier value.
            switch (0xffff & parcelField) {
                case 2:
                    addressText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 3:
                    faxText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 4:
                    googleText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 5:
                    phoneText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 6:
                    postalCodeText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 7:
                    stateText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 8:
                    twitterText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 9:
                    websiteText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 10:
                    wikipediaText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 11:
                    youtubeText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 12:
                    facebookText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 13:
                    formattedAddressText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 14:
                    googlePlusText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                case 15:
                    internationalPhoneNumberText = SafeParcelReader.readString(parcel, parcelField);
                    break;
                // Ids outside 2 to 15 do not end the loop; after skipUnknownField, the next header
                // is read while the position is still below parcelEnd.
                default:
                    SafeParcelReader.skipUnknownField(parcel, parcelField);
                    break;
            }
        }
        // Called after the loop with the same end bound that limited it.
        SafeParcelReader.enforceNoOverread(parcel, parcelEnd);
        // Argument order follows ids 2 to 15, so adding a field takes both a new case and a new
        // constructor position.
        return new BarcodeResult.Contact(addressText, faxText,
            googleText, phoneText, postalCodeText, stateText, twitterText, websiteText, wikipediaText, youtubeText,
            facebookText, formattedAddressText, googlePlusText, internationalPhoneNumberText);
    }
}
