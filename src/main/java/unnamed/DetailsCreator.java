/*
 * Decodes a BarcodeResult.Details from a Parcel made of an object header followed by fields, each
 * tagged with an id. createFromParcel reads the end position from the object header. It then reads
 * one field header at a time and dispatches on its id, collecting five strings and two nested
 * Stats values. Finally it builds the Details from them in id order 2 to 8.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class DetailsCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        // Hands the framework a Details array of length n, with every slot null.
        return new BarcodeResult.Details[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        String name = null;
        // The returned int is the end position of this object's data, and the loop below stops
        // once dataPosition reaches it.
        final int objectHeader = SafeParcelReader.readObjectHeader(parcel);
        String summary = null;
        String body = null;
        String shortName = null;
        String slug = null;
        BarcodeResult.Stats primaryStats = null;
        BarcodeResult.Stats secondaryStats = null;
        // A field whose id never appears keeps its initial null, and an id that appears twice
        // keeps only the later value.
        while (parcel.dataPosition() < objectHeader) {
            final int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                default: {
                    // Unrecognised ids are skipped rather than rejected, so this call must move
                    // the position past the field or the loop would never end.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2: {
                    name = SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 3: {
                    summary = SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 4: {
                    body = SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 5: {
                    shortName = SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 6: {
                    slug = SafeParcelReader.readString(parcel, header);
                    continue;
                }
                case 7: {
                    // Ids 7 and 8 both hold Stats, each decoded by Stats.CREATOR from its own
                    // field header.
                    primaryStats = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.Stats.CREATOR);
                    continue;
                }
                case 8: {
                    secondaryStats = SafeParcelReader.readParcelable(parcel, header, BarcodeResult.Stats.CREATOR);
                    continue;
                }
            }
        }
        // Runs once the loop has reached the end position, with the same value read from the
        // object header.
        SafeParcelReader.enforceNoOverread(parcel, objectHeader);
        return new BarcodeResult.Details(name, summary, body, shortName, slug, primaryStats, secondaryStats);
    }
}
