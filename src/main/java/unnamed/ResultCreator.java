/*
 * Rebuilds a ServiceResponse from a SafeParcelable parcel by reading fields until the object's end
 * position, keeping each recognized field in a local and skipping the rest. Fields absent from the
 * parcel stay null, except the boolean, which defaults to true. The locals then go to the
 * constructor in a fixed order.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // k is the end position of this object's data, taken from the header.
    int k = SafeParcelReader.readObjectHeader(parcel);
    ConnectionResult connectionResult = null;
    byte bytes[] = null;
    int ints0[] = null;
    String strings[] = null;
    int ints1[] = null;
    byte BytesArrays[][] = null;
    ExperimentTokens[] tokens = null;
    boolean bool = true;
    while (parcel.dataPosition() < k) {
      int j = parcel.readInt();
      // The low 16 bits of the field header hold the field id, and the full header j is passed on
      // so the reader can find the field's length.
      switch (0xFFFF & j) {
        case 2:
          connectionResult = SafeParcelReader.readParcelable(parcel, j, ConnectionResult.CREATOR);
          continue;
        case 3:
          bytes = SafeParcelReader.readByteArray(parcel, j);
          continue;
        case 4:
          ints0 = SafeParcelReader.readIntArray(parcel, j);
          continue;
        case 5:
          strings = SafeParcelReader.readStringArray(parcel, j);
          continue;
        case 6:
          ints1 = SafeParcelReader.readIntArray(parcel, j);
          continue;
        case 7:
          BytesArrays = SafeParcelReader.readByteArrayArray(parcel, j);
          continue;
        case 8:
          bool = SafeParcelReader.readBoolean(parcel, j);
          continue;
        case 9:
          tokens = SafeParcelReader.readTypedArray(parcel, j, ExperimentTokens.CREATOR);
          continue;
      }
      // Unknown ids are skipped by their length, so parcels carrying extra field ids still parse.
      SafeParcelReader.skipUnknownField(parcel, j);
    }
    // Throws if reading went past k.
    SafeParcelReader.enforceNoOverread(parcel, k);
    return new ServiceResponse(connectionResult, bytes, ints0, strings, ints1, BytesArrays, bool, tokens);
  }

  @Override
  public final Object[] newArray(int i) {
    return new ServiceResponse[i];
  }
}
