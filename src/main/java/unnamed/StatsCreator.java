/*
 * Decodes a BarcodeResult.Stats from a Parcel whose fields are tagged with ids: six int counters
 * under ids 2 to 7, a boolean under id 8 and a string under id 9. createFromParcel takes the end
 * position from the object header and reads field headers until it reaches that position. It then
 * builds the Stats from the values in id order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatsCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        // Hands the framework a Stats array of length n, with all slots null.
        return new BarcodeResult.Stats[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        String label = null;
        final int objectHeader = SafeParcelReader.readObjectHeader(parcel);
        // Missing counters stay 0 and a missing flag stays false, so the result cannot show
        // whether a field was absent or held zero or false.
        int views = 0;
        int likes = 0;
        int shares = 0;
        int comments = 0;
        int saves = 0;
        int clicks = 0;
        boolean featured = false;
        while (parcel.dataPosition() < objectHeader) {
            final int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                default: {
                    // Unknown ids, such as 10 or higher, are skipped instead of stopping the
                    // decode.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2: {
                    views = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 3: {
                    likes = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 4: {
                    shares = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 5: {
                    comments = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 6: {
                    saves = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 7: {
                    clicks = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 8: {
                    // The boolean comes from its own field header, read the same way as the ints.
                    featured = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 9: {
                    label = SafeParcelReader.readString(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, objectHeader);
        // Parameter order follows ids 2 to 9, with label last.
        return new BarcodeResult.Stats(views, likes, shares, comments, saves, clicks, featured, label);
    }
}
