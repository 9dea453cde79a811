/*
 * Rebuilds Feature objects from a safe-parcel: readObjectHeader gives the end position, and the
 * low 16 bits of each field header pick the field until that end is reached.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorCreator implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new Feature[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int start = SafeParcelReader.readObjectHeader(parcel);
    String name = null;
    int version = 0;
    // Absent fields keep these defaults; for example a parcel holding only field 1 yields
    // Feature(name, 0, -1).
    long versionLong = -1;
    while (parcel.dataPosition() < start) {
      int param = parcel.readInt();
      switch (0xffff & param) {
        case 1:
          name = SafeParcelReader.readString(parcel, param);
          break;
        case 2:
          version = SafeParcelReader.readInt(parcel, param);
          break;
        case 3:
          versionLong = SafeParcelReader.readLong(parcel, param);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, param);
      }
    }
    SafeParcelReader.enforceNoOverread(parcel, start);
    return new Feature(name, version, versionLong);
  }
}
