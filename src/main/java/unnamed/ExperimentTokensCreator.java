/*
 * Rebuilds an ExperimentTokens from a parcel. After reading the object's end position it walks the
 * tagged fields until it reaches that position, keeps each value by its field id, then passes all
 * eight values to the constructor. The ids must match ExperimentTokens.writeToParcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ExperimentTokensCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new ExperimentTokens[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every value starts as null, so a field missing from the parcel becomes a null member.
        // equals treats a null group or weak array like an empty one.
        byte[][] alwaysTokens = null;
        byte[][] otherTokens = null;
        String tokenId = null;
        byte[][] gaiaTokens = null;
        byte[][] pseudoTokens = null;
        int[] weakTokens = null;
        byte[][] directTokens = null;
        int end = SafeParcelReader.readObjectHeader(parcel);
        byte[] directToken = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id. Ids 2 to 9 go to id, direct token,
            // gaia, pseudo, always, other, weak and directs in that order. Any other id is handed
            // to skipUnknownField.
            switch(65535 & header) {
                case 2: {
                    tokenId = SafeParcelReader.readString(parcel, header);
                    break;
                }
                case 3: {
                    directToken = SafeParcelReader.readByteArray(parcel, header);
                    break;
                }
                case 4: {
                    gaiaTokens = SafeParcelReader.readByteArrayArray(parcel, header);
                    break;
                }
                case 5: {
                    pseudoTokens = SafeParcelReader.readByteArrayArray(parcel, header);
                    break;
                }
                case 6: {
                    alwaysTokens = SafeParcelReader.readByteArrayArray(parcel, header);
                    break;
                }
                case 7: {
                    otherTokens = SafeParcelReader.readByteArrayArray(parcel, header);
                    break;
                }
                case 8: {
                    weakTokens = SafeParcelReader.readIntArray(parcel, header);
                    break;
                }
                case 9: {
                    directTokens = SafeParcelReader.readByteArrayArray(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }

        // Called after the loop, so a field that ran past the object's end position is caught
        // here.
        SafeParcelReader.enforceNoOverread(parcel, end);
        // Arguments follow field-id order 2 to 9.
        return new ExperimentTokens(tokenId, directToken, gaiaTokens, pseudoTokens, alwaysTokens, otherTokens, weakTokens, directTokens);
    }
}
