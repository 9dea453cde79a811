/*
 * Client-side Binder stub for a remote measurement service. Each method writes its arguments into
 * a request Parcel obtained from the superclass helper and sends it to the remote object under a
 * fixed integer transaction code. Non-void methods then read a typed result from the reply Parcel
 * and recycle that reply. The only state is the remote binder and interface descriptor held by the
 * superclass, so calls are independent and need no particular order. The order of writes in each
 * method is part of the wire contract, because the other side reads a Parcel back by position.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderProxy
implements MeasurementService {
  /**
   * The descriptor string goes to the superclass together with the remote binder, and it must
   * match the descriptor the service expects for this interface.
   */
  MeasurementServiceProxy(IBinder remote) {
    super(remote, "com.google.android.gms.measurement.internal.IMeasurementService");
  }
  
  /**
   * Transaction code 1: the two typed objects are written in this order. A void call reads nothing
   * back except a possible remote exception.
   */
  @Override
  public void addConditionalProperty(UserPropertyRecord userPropertyRecord, AppRecord appRecord)
      throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, userPropertyRecord);
    ParcelHelper.writeTypedObject(parcel, appRecord);
    transactAndReadExceptionReturnVoid(1, parcel);
  }

  /**
   * Code 7: the boolean follows the record. The reply is decoded through the Coordinates CREATOR
   * into a new ArrayList.
   */
  @Override
  public List<Coordinates> getUserProperties(AppRecord appRecord, boolean z) throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, appRecord);
    ParcelHelper.writeBoolean(parcel, z);
    Parcel parcelTransactAndReadExceptionReturnParcel = transactAndReadException(7, parcel);
    ArrayList<Coordinates> arrayList =
        parcelTransactAndReadExceptionReturnParcel.createTypedArrayList(Coordinates.CREATOR);
    // The reply is recycled only after createTypedArrayList has consumed it. The list can be null
    // if the remote side wrote a null list.
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return arrayList;
  }

  /**
   * Parcel.writeString encodes null differently from "", so the service can tell a missing string
   * from an empty one.
   */
  @Override
  public List<ParcelableRecord> getConditionalProperties(
      String firstNullable,
      String secondNullable,
      AppRecord appRecord)
      throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    parcel.writeString(firstNullable);
    parcel.writeString(secondNullable);
    ParcelHelper.writeTypedObject(parcel, appRecord);
    // Codes 16 and 17 both return ParcelableRecord lists. They differ only in whether the third
    // argument is an AppRecord or a String.
    Parcel parcelTransactAndReadExceptionReturnParcel = transactAndReadException(16, parcel);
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
    Parcel parcel = obtainAndWriteInterfaceToken();
    parcel.writeString(firstNullable);
    parcel.writeString(secondNullable);
    parcel.writeString(thirdNullable);
    Parcel parcelTransactAndReadExceptionReturnParcel = transactAndReadException(17, parcel);
    ArrayList<ParcelableRecord> arrayList =
        parcelTransactAndReadExceptionReturnParcel.createTypedArrayList(ParcelableRecord.CREATOR);
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return arrayList;
  }

  /**
   * Code 15 uses the same three-string layout as code 17, adds a trailing boolean, and returns
   * Coordinates instead of ParcelableRecord.
   */
  @Override
  public List<Coordinates> getUserPropertiesByName(
      String firstNullable, String secondNullable, String thirdNullable, boolean z)
      throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    parcel.writeString(firstNullable);
    parcel.writeString(secondNullable);
    parcel.writeString(thirdNullable);
    ParcelHelper.writeBoolean(parcel, z);
    Parcel parcelTransactAndReadExceptionReturnParcel = transactAndReadException(15, parcel);
    ArrayList<Coordinates> arrayList =
        parcelTransactAndReadExceptionReturnParcel.createTypedArrayList(Coordinates.CREATOR);
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return arrayList;
  }

  /**
   * Code 14 writes two strings, then the boolean, then the record. Swapping the last two writes
   * would misalign every read on the service side.
   */
  @Override
  public List<Coordinates> getUserPropertiesFiltered(
      String firstNullable, String secondNullable, boolean z, AppRecord appRecord)
      throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    parcel.writeString(firstNullable);
    parcel.writeString(secondNullable);
    ParcelHelper.writeBoolean(parcel, z);
    ParcelHelper.writeTypedObject(parcel, appRecord);
    Parcel parcelTransactAndReadExceptionReturnParcel = transactAndReadException(14, parcel);
    ArrayList<Coordinates> arrayList =
        parcelTransactAndReadExceptionReturnParcel.createTypedArrayList(Coordinates.CREATOR);
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return arrayList;
  }

  @Override
  public void logEventAt(
      long timestamp, String firstNullable, String secondNullable, String thirdNullable)
      throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    // The long timestamp goes first as an 8-byte value, ahead of the three nullable strings, and
    // the service must read it in that position.
    parcel.writeLong(timestamp);
    parcel.writeString(firstNullable);
    parcel.writeString(secondNullable);
    parcel.writeString(thirdNullable);
    transactAndReadExceptionReturnVoid(10, parcel);
  }

  /**
   * Code 4 carries the AppRecord alone.
   */
  @Override
  public void beginSession(AppRecord appRecord) throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, appRecord);
    transactAndReadExceptionReturnVoid(4, parcel);
  }

  /**
   * Code 13 sends only the record. Its counterpart setConditionalProperty, code 12, also sends an
   * AppRecord.
   */
  @Override
  public void clearConditionalProperty(ParcelableRecord parcelableRecord) throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, parcelableRecord);
    transactAndReadExceptionReturnVoid(13, parcel);
  }

  @Override
  public void setConditionalProperty(ParcelableRecord parcelableRecord, AppRecord appRecord)
      throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, parcelableRecord);
    ParcelHelper.writeTypedObject(parcel, appRecord);
    transactAndReadExceptionReturnVoid(12, parcel);
  }

  /**
   * Code 5: one typed record followed by two nullable strings.
   */
  @Override
  public void logEventWithPackage(
      UserPropertyRecord userPropertyRecord, String nullable, String secondNullable)
      throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, userPropertyRecord);
    parcel.writeString(nullable);
    parcel.writeString(secondNullable);
    transactAndReadExceptionReturnVoid(5, parcel);
  }

  /**
   * Code 2: a Coordinates value followed by the AppRecord.
   */
  @Override
  public void setUserProperty(Coordinates coordinates, AppRecord appRecord)
      throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, coordinates);
    ParcelHelper.writeTypedObject(parcel, appRecord);
    transactAndReadExceptionReturnVoid(2, parcel);
  }

  @Override
  public byte[] getEventBytes(UserPropertyRecord userPropertyRecord, String nullable)
      throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, userPropertyRecord);
    parcel.writeString(nullable);
    Parcel parcelTransactAndReadExceptionReturnParcel = transactAndReadException(9, parcel);
    // createByteArray returns null when the service wrote a null array, so callers must handle
    // null as well as a zero-length array.
    byte[] byteArray = parcelTransactAndReadExceptionReturnParcel.createByteArray();
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return byteArray;
  }

  @Override
  public String getAppInstanceId(AppRecord appRecord) throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, appRecord);
    Parcel parcelTransactAndReadExceptionReturnParcel = transactAndReadException(11, parcel);
    // readString can return null, so the returned id may be null when the service wrote no string.
    String string = parcelTransactAndReadExceptionReturnParcel.readString();
    parcelTransactAndReadExceptionReturnParcel.recycle();
    return string;
  }

  /**
   * Code 6 carries only the AppRecord. Any server-side failure comes back as the exception read
   * from the reply.
   */
  @Override
  public void resetData(AppRecord appRecord) throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, appRecord);
    transactAndReadExceptionReturnVoid(6, parcel);
  }

  /**
   * Code 18 has the same single-AppRecord layout as codes 4 and 6, and only the code tells the
   * service which operation to run.
   */
  @Override
  public void disconnect(AppRecord appRecord) throws RemoteException {
    Parcel parcel = obtainAndWriteInterfaceToken();
    ParcelHelper.writeTypedObject(parcel, appRecord);
    transactAndReadExceptionReturnVoid(18, parcel);
  }
}
