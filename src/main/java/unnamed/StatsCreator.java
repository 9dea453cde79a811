package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StatsCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(final int n) {
        return new PlaceResponse.Stats[n];
    }
    
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // All fields start at neutral values, so a parcel holding only some ids still yields a
        // complete Stats.
        String label = null;
        final int objectHeader = bfx.do__4(parcel);
        int views = 0;
        int likes = 0;
        int shares = 0;
        int comments = 0;
        int saves = 0;
        int clicks = 0;
        boolean featured = false;
        // The loop reads until the object end taken from the header, so trailing data from the
        // enclosing object is never consumed.
        while (parcel.dataPosition() < objectHeader) {
            final int header = parcel.readInt();
            // the low 16 bits of the header hold the field id
            switch (0xffff & header) {
                default: {
                    // An unrecognised id is skipped by its length instead of raising an error, so
                    // newer senders stay readable.
                    bfx.if__2(parcel, header);
                    continue;
                }
                case 2: {
                    views = bfx.int_(parcel, header);
                    continue;
                }
                case 3: {
                    likes = bfx.int_(parcel, header);
                    continue;
                }
                case 4: {
                    shares = bfx.int_(parcel, header);
                    continue;
                }
                case 5: {
                    comments = bfx.int_(parcel, header);
                    continue;
                }
                case 6: {
                    saves = bfx.int_(parcel, header);
                    continue;
                }
                case 7: {
                    clicks = bfx.int_(parcel, header);
                    continue;
                }
                case 8: {
                    // Id 8 is read as a boolean to match the writer; reading it as an int would
                    // misplace every later field.
                    featured = bfx.for_(parcel, header);
                    continue;
                }
                case 9: {
                    label = bfx.case_(parcel, header);
                    continue;
                }
            }
        }
        // Reading must end exactly at the object boundary; this call enforces that before
        // construction.
        bfx.catch_(parcel, objectHeader);
        return new PlaceResponse.Stats(views, likes, shares, comments, saves, clicks, featured, label);
    }
}
