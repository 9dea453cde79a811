/*
 * Turns incoming binder transactions into calls on the MeasurementService methods, which a
 * subclass implements. dispatchTransaction picks the method by transaction code and reads its
 * arguments from the data parcel in parameter order. It then writes a no-exception marker, plus
 * any result, to the reply parcel. Codes with no case return false and write nothing to the reply.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public abstract class MeasurementServiceStub extends BinderBase implements MeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
        List getUserProperties;
        byte[] eventBytes;
        String appInstanceId;
        List userPropertiesFiltered;
        List userPropertiesByName;
        List conditionalProperties;
        List conditionalPropertiesByName;
        // Codes 3 and 8 have no case, so they reach default and return false.
        switch (code) {
            case 1:
                addConditionalProperty(ParcelHelper.readTypedObject(data, UserPropertyRecord.CREATOR), ParcelHelper.readTypedObject(data, AppRecord.CREATOR));
                break;
            case 2:
                setUserProperty(ParcelHelper.readTypedObject(data, Coordinates.CREATOR), ParcelHelper.readTypedObject(data, AppRecord.CREATOR));
                break;
            case 4:
                beginSession(ParcelHelper.readTypedObject(data, AppRecord.CREATOR));
                break;
            case 5:
                // The first string after the record becomes packageName and the second becomes
                // origin.
                logEventWithPackage(ParcelHelper.readTypedObject(data, UserPropertyRecord.CREATOR), data.readString(), data.readString());
                break;
            case 6:
                resetData(ParcelHelper.readTypedObject(data, AppRecord.CREATOR));
                break;
            case 7:
                // The marker is written before the list, so the client reads it first. If the
                // method throws, both writes are skipped and the exception propagates out of
                // dispatchTransaction.
                getUserProperties = getUserProperties(ParcelHelper.readTypedObject(data, AppRecord.CREATOR), ParcelHelper.readBoolean(data));
                reply.writeNoException();
                reply.writeTypedList(getUserProperties);
                return true;
            case 9:
                eventBytes = getEventBytes(ParcelHelper.readTypedObject(data, UserPropertyRecord.CREATOR), data.readString());
                reply.writeNoException();
                reply.writeByteArray(eventBytes);
                return true;
            case 10:
                // The long is read before the three strings, which become name, origin and
                // packageName in that order.
                logEventAt(data.readLong(), data.readString(), data.readString(), data.readString());
                break;
            case 11:
                appInstanceId = getAppInstanceId(ParcelHelper.readTypedObject(data, AppRecord.CREATOR));
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            case 12:
                setConditionalProperty(ParcelHelper.readTypedObject(data, ParcelableRecord.CREATOR), ParcelHelper.readTypedObject(data, AppRecord.CREATOR));
                break;
            case 13:
                clearConditionalProperty(ParcelHelper.readTypedObject(data, ParcelableRecord.CREATOR));
                break;
            case 14:
                // Here the boolean comes before the AppRecord, whereas in code 7 it follows it.
                userPropertiesFiltered = getUserPropertiesFiltered(data.readString(), data.readString(), ParcelHelper.readBoolean(data), ParcelHelper.readTypedObject(data, AppRecord.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(userPropertiesFiltered);
                return true;
            case 15:
                userPropertiesByName = getUserPropertiesByName(data.readString(), data.readString(), data.readString(), ParcelHelper.readBoolean(data));
                reply.writeNoException();
                reply.writeTypedList(userPropertiesByName);
                return true;
            case 16:
                conditionalProperties = getConditionalProperties(data.readString(), data.readString(), ParcelHelper.readTypedObject(data, AppRecord.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(conditionalProperties);
                return true;
            case 17:
                conditionalPropertiesByName = getConditionalPropertiesByName(data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                reply.writeTypedList(conditionalPropertiesByName);
                return true;
            case 18:
                disconnect(ParcelHelper.readTypedObject(data, AppRecord.CREATOR));
                break;
            default:
                return false;
        }
        // Only the void-method cases reach this line. The cases that return a result write their
        // own marker before the result and return earlier.
        reply.writeNoException();
        return true;
    }
}
