package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ListingCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new PlaceResponse.Listing[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // The object end position bounds the loop; nested Address and array entries carry their
        // own lengths inside it.
        final int objectHeader = bfx.do__4(parcel);
        String[] photos = null;
        PlaceResponse.TagList[] tagLists = null;
        PlaceResponse.Review[] reviews = null;
        PlaceResponse.Category[] categories = null;
        String title = null;
        PlaceResponse.Address address = null;
        String description = null;
        // Ids may come in any order; an id that appears twice keeps the value read last.
        while (parcel.dataPosition() < objectHeader) {
            final int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                default: {
                    // Unknown ids are skipped by length so extra fields from a newer writer do not
                    // break reading.
                    bfx.if__2(parcel, header);
                    continue;
                }
                case 2: {
                    address = bfx.do__5(parcel, header, PlaceResponse.Address.CREATOR);
                    continue;
                }
                case 3: {
                    title = bfx.case_(parcel, header);
                    continue;
                }
                case 4: {
                    description = bfx.case_(parcel, header);
                    continue;
                }
                case 5: {
                    categories = bfx.if__4(parcel, header, PlaceResponse.Category.CREATOR);
                    continue;
                }
                case 6: {
                    reviews = bfx.if__4(parcel, header, PlaceResponse.Review.CREATOR);
                    continue;
                }
                case 7: {
                    // Photos are a plain string array and use the string array reader, unlike the
                    // Parcelable arrays in ids 5, 6 and 8.
                    photos = bfx.void_(parcel, header);
                    continue;
                }
                case 8: {
                    // Each TagList element is built by TagListCreator through its CREATOR.
                    tagLists = bfx.if__4(parcel, header, PlaceResponse.TagList.CREATOR);
                    continue;
                }
            }
        }
        // This checks that the read ended at the object boundary before the Listing is built.
        bfx.catch_(parcel, objectHeader);
        return new PlaceResponse.Listing(address, title, description, categories, reviews, photos, tagLists);
    }
}
