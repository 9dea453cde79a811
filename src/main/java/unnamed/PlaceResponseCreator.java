package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class PlaceResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new PlaceResponse[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        int code = 0;
        // The end of this object in the parcel; each field read has to advance the position, or
        // the loop never ends.
        final int objectHeader = bfx.do__4(parcel);
        String title = null;
        String subtitle = null;
        int count = 0;
        Point[] points = null;
        PlaceResponse.Review review = null;
        PlaceResponse.Category category = null;
        PlaceResponse.Link link = null;
        PlaceResponse.Label label = null;
        PlaceResponse.NameValue nameValue = null;
        PlaceResponse.LatLng location = null;
        PlaceResponse.Details details = null;
        PlaceResponse.Listing listing = null;
        PlaceResponse.Contact contact = null;
        // Fields can arrive in any order and any can be missing; missing ones keep the defaults
        // above, null or 0.
        while (parcel.dataPosition() < objectHeader) {
            final int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                default: {
                    // Skipping unknown ids keeps this creator compatible with writers that add
                    // fields later.
                    bfx.if__2(parcel, header);
                    continue;
                }
                case 2: {
                    // Case numbers must match the ids in PlaceResponse.writeToParcel, for example
                    // 2 for code and 15 for contact.
                    code = bfx.int_(parcel, header);
                    continue;
                }
                case 3: {
                    title = bfx.case_(parcel, header);
                    continue;
                }
                case 4: {
                    subtitle = bfx.case_(parcel, header);
                    continue;
                }
                case 5: {
                    count = bfx.int_(parcel, header);
                    continue;
                }
                case 6: {
                    // Point is read with the platform's own Point.CREATOR, because it is an
                    // Android class and not one of the nested types.
                    points = bfx.if__4(parcel, header, Point.CREATOR);
                    continue;
                }
                case 7: {
                    review = bfx.do__5(parcel, header, PlaceResponse.Review.CREATOR);
                    continue;
                }
                case 8: {
                    category = bfx.do__5(parcel, header, PlaceResponse.Category.CREATOR);
                    continue;
                }
                case 9: {
                    link = bfx.do__5(parcel, header, PlaceResponse.Link.CREATOR);
                    continue;
                }
                case 10: {
                    label = bfx.do__5(parcel, header, PlaceResponse.Label.CREATOR);
                    continue;
                }
                case 11: {
                    nameValue = bfx.do__5(parcel, header, PlaceResponse.NameValue.CREATOR);
                    continue;
                }
                case 12: {
                    location = bfx.do__5(parcel, header, PlaceResponse.LatLng.CREATOR);
                    continue;
                }
                case 13: {
                    details = bfx.do__5(parcel, header, PlaceResponse.Details.CREATOR);
                    continue;
                }
                case 14: {
                    listing = bfx.do__5(parcel, header, PlaceResponse.Listing.CREATOR);
                    continue;
                }
                case 15: {
                    contact = bfx.do__5(parcel, header, PlaceResponse.Contact.CREATOR);
                    continue;
                }
            }
        }
        // This confirms the position matches the object end, which catches a length mismatch
        // before the object is returned.
        bfx.catch_(parcel, objectHeader);
        return new PlaceResponse(code, title, subtitle, count, points, review, category, link, label, nameValue, location, details, listing, contact);
    }
}
