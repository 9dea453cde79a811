package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A {@link Parcelable.Creator} for the {@link PlaceResponse.Contact} class.
 */
public final class ContactCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new PlaceResponse.Contact[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // readObjectHeader's result bounds the loop below; every field of this object must lie
        // before parcelEnd.
        int parcelEnd = ParcelReader.readObjectHeader(parcel);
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
        // Fields may arrive in any order. The low 16 bits of each header pick the field, and a
        // repeated id keeps its last value.
        while (parcel.dataPosition() < parcelEnd) {
            int parcelField = parcel.readInt();
            switch (0xffff & parcelField) {
                case 2:
                    addressText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 3:
                    faxText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 4:
                    googleText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 5:
                    phoneText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 6:
                    postalCodeText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 7:
                    stateText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 8:
                    twitterText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 9:
                    websiteText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 10:
                    wikipediaText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 11:
                    youtubeText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 12:
                    facebookText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 13:
                    formattedAddressText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 14:
                    googlePlusText = ParcelReader.readString(parcel, parcelField);
                    break;
                case 15:
                    internationalPhoneNumberText = ParcelReader.readString(parcel, parcelField);
                    break;
                // Unknown ids are skipped rather than rejected, so a parcel carrying extra fields
                // still parses.
                default:
                    ParcelReader.skipUnknownField(parcel, parcelField);
                    break;
            }
        }
        // This check must run after the loop, once the last field read has moved the position to
        // or past parcelEnd.
        ParcelReader.enforceNoOverread(parcel, parcelEnd);
        // Any of ids 2 to 15 absent from the parcel is passed as null. The argument order matches
        // the id order.
        return new PlaceResponse.Contact(addressText, faxText,
            googleText, phoneText, postalCodeText, stateText, twitterText, websiteText, wikipediaText, youtubeText,
            facebookText, formattedAddressText, googlePlusText, internationalPhoneNumberText);
    }
}
