/*
 * Rebuilds ConnectionResult objects from a safe-parcel, dispatching on the low 16 bits of each
 * field header until the end position from readObjectHeader, then checking nothing was read past
 * it.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator2 implements Parcelable.Creator {
  @Override
  public final Object[] newArray(int size) {
    return new ConnectionResult[size];
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    int start = SafeParcelReader.readObjectHeader(parcel);
    int code = 0;
    PendingIntent pendingIntent = null;
    String message = null;
    int intentVersion = 0;
    // Field ids do not follow constructor order: 1 is the code, 3 the PendingIntent, 4 the
    // message, and field 2 is still read so the position moves past it. Absent fields leave code 0
    // and a null intent and message.
    while (parcel.dataPosition() < start) {
      int param = parcel.readInt();
      switch (0xffff & param) {
        case 1:
          code = SafeParcelReader.readInt(parcel, param);
          break;
        case 2:
          intentVersion = SafeParcelReader.readInt(parcel, param);
          break;
        case 3:
          pendingIntent = SafeParcelReader.readParcelable(parcel, param, PendingIntent.CREATOR);
          break;
        case 4:
          message = SafeParcelReader.readString(parcel, param);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, param);
      }
    }
    SafeParcelReader.enforceNoOverread(parcel, start);
    return new ConnectionResult(code, pendingIntent, message);
  }
}
