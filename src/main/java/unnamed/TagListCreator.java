/*
 * Decodes a BarcodeResult.TagList from a Parcel whose fields are tagged with ids: an int under id
 * 2 and a string array under id 3. Field headers are read up to the end position given by the
 * object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TagListCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new BarcodeResult.TagList[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Stays 0, and tags stays null, when the matching field is absent.
        int groupId = 0;
        final int objectHeader = SafeParcelReader.readObjectHeader(parcel);
        String[] tags = null;
        while (parcel.dataPosition() < objectHeader) {
            final int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                default: {
                    // Any other id is skipped, so extra fields do not stop decoding.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 2: {
                    groupId = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 3: {
                    tags = SafeParcelReader.readStringArray(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.enforceNoOverread(parcel, objectHeader);
        return new BarcodeResult.TagList(groupId, tags);
    }
}
