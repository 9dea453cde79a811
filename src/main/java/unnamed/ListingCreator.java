/*
 * Decodes a BarcodeResult.Listing from a Parcel whose fields are tagged with ids. The object
 * header gives the end position, and each field header's id picks a reader: an address, two
 * strings, typed arrays of Category, Review and TagList values, and a string array. Fields are
 * stored as they arrive, in any order, and passed to the Listing constructor in id order 2 to 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ListingCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        // Hands the framework a Listing array of length n, with all slots null.
        return new BarcodeResult.Listing[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int objectHeader = SafeParcelReader.readObjectHeader(parcel);
        String[] photos = null;
        BarcodeResult.TagList[] tagLists = null;
        BarcodeResult.Review[] reviews = null;
        BarcodeResult.Category[] categories = null;
        String title = null;
        BarcodeResult.Address address = null;
        String description = null;
        // The loop ends when the position reaches the end from the header. Absent fields stay
        // null, and a repeated id keeps only its last value.
        while (parcel.dataPosition() < objectHeader) {
            final int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2: {
                    address = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.Address.CREATOR);
                    continue;
                }
                case 3: {
                    title = SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 4: {
                    description = SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 5: {
                    // Each typed array is read whole from one field, with the element type's
                    // CREATOR passed in for its entries.
                    categories = SafeParcelReader.readTypedArray(parcel, header, BarcodeResult.Category.CREATOR);
                    continue;
                }
                case 6: {
                    reviews = SafeParcelReader.readTypedArray(parcel, header, BarcodeResult.Review.CREATOR);
                    continue;
                }
                case 7: {
                    photos = SafeParcelReader.readStringArray(parcel, header);
                    continue;
                }
                case 8: {
                    tagLists = SafeParcelReader.readTypedArray(parcel, header, BarcodeResult.TagList.CREATOR);
                    continue;
                }
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, objectHeader);
        // Arguments follow id order, not the order the locals are declared in, so keep this call
        // in step with the constructor's parameters.
        return new BarcodeResult.Listing(address, title, description, categories, reviews, photos, tagLists);
    }
}
