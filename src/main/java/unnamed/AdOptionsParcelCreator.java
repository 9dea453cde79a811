/*
 * Rebuilds an AdOptionsParcel from a Parcel written by its writeToParcel. It reads the object's
 * end position, then reads field headers in a loop and chooses a reader by each field's id.
 * Unknown ids are skipped, so data with extra fields still loads. Fields that are absent keep the
 * defaults set here: false, 0, 0.0f or a null label.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdOptionsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        float aspectRatio = 0.0f;
        boolean useCustomLayout = false;
        int end = SafeParcelReader.readObjectHeader(parcel);
        String label = null;
        boolean clickToExpand = false;
        boolean customControlsRequested = false;
        boolean startMuted = false;
        int position = 0;
        boolean manualMuted = false;
        boolean mediaAspect = false;
        // Fields are matched by id, not position, so their order does not matter. If an id appears
        // twice, the later value wins.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits hold the field id. The full header is still passed to each
            // reader, which needs the rest of it to read the value.
            int fieldId = 65535 & header;
            switch (fieldId) {
                default: {
                    // Skipping by the header keeps the parcel position in step, so the next header
                    // is read from the right place.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
                case 2: {
                    startMuted = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 3: {
                    customControlsRequested = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 4: {
                    label = SafeParcelReader.readString(parcel, header);
                    break;
                }
                case 5: {
                    clickToExpand = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 6: {
                    aspectRatio = SafeParcelReader.readFloat(parcel, header);
                    break;
                }
                case 7: {
                    position = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 8: {
                    manualMuted = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 9: {
                    mediaAspect = SafeParcelReader.readBoolean(parcel, header);
                    break;
                }
                case 10: {
                    useCustomLayout = SafeParcelReader.readBoolean(parcel, header);
                }
            }
        }
        // This checks that the loop stopped exactly at the object's end and did not read past it.
        SafeParcelReader.enforceNoOverread(parcel, end);
        return new AdOptionsParcel(
                startMuted, customControlsRequested, label, clickToExpand, aspectRatio, position, manualMuted,
                mediaAspect, useCustomLayout
        );
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdOptionsParcel[size];
    }
}
