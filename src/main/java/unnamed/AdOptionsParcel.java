/*
 * Holds immutable ad display options and writes them to a Parcel as numbered fields 2 through 10
 * through SafeParcelWriter. AdOptionsParcelCreator reads those same numbers back into the
 * package-private constructor. The numbers are the shared format: changing one side without the
 * other loses or mixes up values on the way back. The public constructor is the only one outside
 * the package and always leaves label null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;


@zzadh
public final class AdOptionsParcel extends AbstractSafeParcelable {
    /**
     * Android finds this field by the name CREATOR when it rebuilds the object from a Parcel, so
     * the name must not change.
     */
    public static final Parcelable.Creator<AdOptionsParcel> CREATOR = new AdOptionsParcelCreator();
    public final boolean startMuted;
    public final boolean customControlsRequested;
    private final String label;
    public final boolean clickToExpand;
    public final float aspectRatio;
    public final int position;
    public final boolean manualMuted;
    public final boolean mediaAspect;
    public final boolean useCustomLayout;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value returned here marks where this object starts and must reach finishObjectHeader
        // at the end, so that the object's length is recorded.
        int header = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        boolean flag = this.startMuted;
        SafeParcelWriter.writeBoolean(parcel, 2, flag);
        flag = this.customControlsRequested;
        SafeParcelWriter.writeBoolean(parcel, 3, flag);
        String labelValue = this.label;
        // label is the only field that can be null, and it is null whenever the public constructor
        // was used.
        SafeParcelWriter.writeString(parcel, 4, labelValue);
        flag = this.clickToExpand;
        SafeParcelWriter.writeBoolean(parcel, 5, flag);
        float ratio = this.aspectRatio;
        SafeParcelWriter.writeFloat(parcel, 6, ratio);
        int pos = this.position;
        SafeParcelWriter.writeInt(parcel, 7, pos);
        flag = this.manualMuted;
        SafeParcelWriter.writeBoolean(parcel, 8, flag);
        flag = this.mediaAspect;
        SafeParcelWriter.writeBoolean(parcel, 9, flag);
        flag = this.useCustomLayout;
        SafeParcelWriter.writeBoolean(parcel, 10, flag);
        // This must come after every field write; a field written after it would fall outside the
        // recorded length.
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    AdOptionsParcel(boolean startMuted, boolean customControlsRequested, String label, boolean clickToExpand,
                    float aspectRatio, int position, boolean manualMuted, boolean mediaAspect, boolean useCustomLayout) {
        this.startMuted = startMuted;
        this.customControlsRequested = customControlsRequested;
        this.label = label;
        this.clickToExpand = clickToExpand;
        this.aspectRatio = aspectRatio;
        this.position = position;
        this.manualMuted = manualMuted;
        this.mediaAspect = mediaAspect;
        this.useCustomLayout = useCustomLayout;
    }

    /**
     * This constructor takes no label and passes null for it, so such objects round-trip with a
     * null label.
     */
    public AdOptionsParcel(boolean startMuted, boolean customControlsRequested, boolean clickToExpand, float aspectRatio,
                           int position, boolean manualMuted, boolean mediaAspect, boolean useCustomLayout) {
        this(startMuted, customControlsRequested, null, clickToExpand, aspectRatio, position, manualMuted,
                mediaAspect, useCustomLayout);
    }
}
