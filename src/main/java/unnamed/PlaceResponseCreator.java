/*
 * Decodes a whole BarcodeResult from a Parcel whose fields are tagged with ids, and is the
 * outermost of these readers. It reads two ints, two strings, an array of android.graphics.Point
 * and nine nested values, each decoded by its own type's CREATOR. Among those values are Details
 * and Listing, which carry further Stats and TagList data. The object header gives the end
 * position, and the loop dispatches each field header on its id. The collected values go to the
 * BarcodeResult constructor in id order 2 to 15.
 */
package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public final class PlaceResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        // Returns a BarcodeResult array, the same type that createFromParcel builds.
        return new BarcodeResult[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // code and count default to 0 when their fields are missing, so a stored 0 cannot be told
        // apart from an absent field.
        int code = 0;
        final int objectHeader = SafeParcelReader.readObjectHeader(parcel);
        String title = null;
        String subtitle = null;
        int count = 0;
        Point[] points = null;
        BarcodeResult.Review review = null;
        BarcodeResult.Category category = null;
        BarcodeResult.Link link = null;
        BarcodeResult.Label label = null;
        BarcodeResult.NameValue nameValue = null;
        BarcodeResult.LatLng location = null;
        BarcodeResult.Details details = null;
        BarcodeResult.Listing listing = null;
        BarcodeResult.Contact contact = null;
        // Fields may arrive in any order. For example, a header whose low bits are 12 goes to case
        // 12 and sets location, whatever bits sit above.
        while (parcel.dataPosition() < objectHeader) {
            final int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                default: {
                    // Ids outside 2 to 15 are skipped, so data that carries extra fields still
                    // decodes.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2: {
                    // Case numbers must match the ids in BarcodeResult.writeToParcel, for example
                    // 2 for code and 15 for contact.
                    code = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 3: {
                    title = SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 4: {
                    subtitle = SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 5: {
                    count = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 6: {
                    // Each entry of the points array is built by the platform's Point.CREATOR.
                    points = SafeParcelReader.readTypedArray(parcel, header, Point.CREATOR);
                    continue;
                }
                case 7: {
                    review = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.Review.CREATOR);
                    continue;
                }
                case 8: {
                    category = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.Category.CREATOR);
                    continue;
                }
                case 9: {
                    link = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.Link.CREATOR);
                    continue;
                }
                case 10: {
                    label = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.Label.CREATOR);
                    continue;
                }
                case 11: {
                    nameValue = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.NameValue.CREATOR);
                    continue;
                }
                case 12: {
                    location = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.LatLng.CREATOR);
                    continue;
                }
                case 13: {
                    details = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.Details.CREATOR);
                    continue;
                }
                case 14: {
                    listing = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.Listing.CREATOR);
                    continue;
                }
                case 15: {
                    contact = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.Contact.CREATOR);
                    continue;
                }
            }
        }
        // Called after the loop with the same end position that bounded it.
        SafeParcelReader.enforceNoOverread(parcel, objectHeader);
        // Absent nested values reach the constructor as null, and absent ints reach it as 0.
        return new BarcodeResult(code, title, subtitle, count, points, review, category, link, label, nameValue, location, details, listing, contact);
    }
}
