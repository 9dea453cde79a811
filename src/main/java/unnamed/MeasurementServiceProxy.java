package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Client-side binder proxy: each method packs its arguments into a parcel and sends them under a
 * fixed transaction code. The write order and the codes must match what the remote stub reads, so
 * reordering writes or changing a number breaks the call.
 */
public final class MeasurementServiceProxy extends RemoteServiceProxy
implements MeasurementService {
  MeasurementServiceProxy(IBinder remote) {
    // This descriptor string must match the one the remote service checks. A mismatch makes the
    // remote side reject or misread every transaction.
    super(remote, "com.google.android.gms.measurement.internal.IMeasurementService");
  }
  
  @Override
  public void addConditionalProperty(UserPropertyRecord userPropertyRecord, AppRecord appRecord)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, userPropertyRecord);
    ParcelUtils.writeParcelable(parcel, appRecord);
    transactVoid(1, parcel);
  }

  @Override
  public List<Coordinates> getUserProperties(AppRecord appRecord, boolean z) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, appRecord);
    ParcelUtils.writeBoolean(parcel, z);
    // The boolean is written after the record, so the remote side must read it in that same
    // position.
    Parcel parcelTransactAndReadExceptionReturnParcel = transact(7, parcel);
    ArrayList<Coordinates> arrayList =
        parcelTransactAndReadExceptionReturnParcel.createTypedArrayList(Coordinates.CREATOR);
    // The reply parcel is recycled only after the list has been fully read out of it. Recycling
    // earlier would leave the list reading from a pooled parcel.
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return arrayList;
  }

  @Override
  public List<ParcelableRecord> getConditionalProperties(
      String firstNullable,
      String secondNullable,
      AppRecord appRecord)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    // Parcel.writeString accepts null, and the remote side reads it back as null. This is why
    // these string arguments may be absent.
    parcel.writeString(firstNullable);
    parcel.writeString(secondNullable);
    ParcelUtils.writeParcelable(parcel, appRecord);
    // Code 16 filters by an app record, while code 17 below takes a third string in its place. The
    // two layouts are not interchangeable.
    Parcel parcelTransactAndReadExceptionReturnParcel = transact(16, parcel);
    ArrayList<ParcelableRecord> arrayList =
        parcelTransactAndReadExceptionReturnParcel.createTypedArrayList(ParcelableRecord.CREATOR);
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return arrayList;
  }

  @Override
  public List<ParcelableRecord> getConditionalPropertiesByName(
      String firstNullable,
      String secondNullable,
      String thirdNullable)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(firstNullable);
    parcel.writeString(secondNullable);
    parcel.writeString(thirdNullable);
    Parcel parcelTransactAndReadExceptionReturnParcel = transact(17, parcel);
    ArrayList<ParcelableRecord> arrayList =
        parcelTransactAndReadExceptionReturnParcel.createTypedArrayList(ParcelableRecord.CREATOR);
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return arrayList;
  }

  @Override
  public List<Coordinates> getUserPropertiesByName(
      String firstNullable, String secondNullable, String thirdNullable, boolean z)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(firstNullable);
    parcel.writeString(secondNullable);
    parcel.writeString(thirdNullable);
    ParcelUtils.writeBoolean(parcel, z);
    Parcel parcelTransactAndReadExceptionReturnParcel = transact(15, parcel);
    ArrayList<Coordinates> arrayList =
        parcelTransactAndReadExceptionReturnParcel.createTypedArrayList(Coordinates.CREATOR);
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return arrayList;
  }

  @Override
  public List<Coordinates> getUserPropertiesFiltered(
      String firstNullable, String secondNullable, boolean z, AppRecord appRecord)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    parcel.writeString(firstNullable);
    parcel.writeString(secondNullable);
    ParcelUtils.writeBoolean(parcel, z);
    ParcelUtils.writeParcelable(parcel, appRecord);
    Parcel parcelTransactAndReadExceptionReturnParcel = transact(14, parcel);
    ArrayList<Coordinates> arrayList =
        parcelTransactAndReadExceptionReturnParcel.createTypedArrayList(Coordinates.CREATOR);
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return arrayList;
  }

  @Override
  public void logEventAt(
      long timestamp, String firstNullable, String secondNullable, String thirdNullable)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    // The timestamp is written first as a long. The remote reader must consume 8 bytes before the
    // three strings.
    parcel.writeLong(timestamp);
    parcel.writeString(firstNullable);
    parcel.writeString(secondNullable);
    parcel.writeString(thirdNullable);
    // The call is one-way in effect: no reply data is read, and only a remote exception is
    // expected back.
    transactVoid(10, parcel);
  }

  @Override
  public void beginSession(AppRecord appRecord) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, appRecord);
    transactVoid(4, parcel);
  }

  @Override
  public void clearConditionalProperty(ParcelableRecord parcelableRecord) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, parcelableRecord);
    transactVoid(13, parcel);
  }

  @Override
  public void setConditionalProperty(ParcelableRecord parcelableRecord, AppRecord appRecord)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, parcelableRecord);
    ParcelUtils.writeParcelable(parcel, appRecord);
    transactVoid(12, parcel);
  }

  @Override
  public void logEventWithPackage(
      UserPropertyRecord userPropertyRecord, String nullable, String secondNullable)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, userPropertyRecord);
    parcel.writeString(nullable);
    parcel.writeString(secondNullable);
    transactVoid(5, parcel);
  }

  @Override
  public void setUserProperty(Coordinates coordinates, AppRecord appRecord)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, coordinates);
    ParcelUtils.writeParcelable(parcel, appRecord);
    transactVoid(2, parcel);
  }

  @Override
  public byte[] getEventBytes(UserPropertyRecord userPropertyRecord, String nullable)
      throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, userPropertyRecord);
    parcel.writeString(nullable);
    Parcel parcelTransactAndReadExceptionReturnParcel = transact(9, parcel);
    // createByteArray returns null when the service wrote a null array, so callers must handle a
    // null result as well as an empty one.
    byte[] byteArray = parcelTransactAndReadExceptionReturnParcel.createByteArray();
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return byteArray;
  }

  @Override
  public String getAppInstanceId(AppRecord appRecord) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, appRecord);
    Parcel parcelTransactAndReadExceptionReturnParcel = transact(11, parcel);
    // The returned id may be null if the service wrote a null string.
    String string = parcelTransactAndReadExceptionReturnParcel.readString();
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return string;
  }

  @Override
  public void resetData(AppRecord appRecord) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, appRecord);
    transactVoid(6, parcel);
  }

  @Override
  public void disconnect(AppRecord appRecord) throws RemoteException {
    Parcel parcel = obtainParcel();
    ParcelUtils.writeParcelable(parcel, appRecord);
    // Code 18 is the highest code used here. Codes 3 and 8 are never sent by this proxy.
    transactVoid(18, parcel);
  }
}
