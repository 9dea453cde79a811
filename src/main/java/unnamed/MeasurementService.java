/*
 * Declares the binder interface for a remote measurement service. It covers logging events,
 * setting and reading user properties, managing conditional properties, and beginning, resetting
 * or ending per-app state. Calls are identified by an AppRecord or by package, origin and name
 * strings. MeasurementServiceStub decodes incoming transactions into calls on these methods, and
 * every method declares RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService extends IInterface {
    void addConditionalProperty(UserPropertyRecord userPropertyRecord, AppRecord appRecord) throws RemoteException;

    void beginSession(AppRecord appRecord) throws RemoteException;

    void clearConditionalProperty(ParcelableRecord parcelableRecord) throws RemoteException;

    void disconnect(AppRecord appRecord) throws RemoteException;

    List<ParcelableRecord> getConditionalProperties(String packageName, String name, AppRecord appRecord) throws RemoteException;

    List<ParcelableRecord> getConditionalPropertiesByName(String packageName, String origin, String name) throws RemoteException;

    /**
     * The stub sends the returned array with writeByteArray, so a null return reaches the caller
     * as a null array.
     */
    byte[] getEventBytes(UserPropertyRecord userPropertyRecord, String packageName) throws RemoteException;

    String getAppInstanceId(AppRecord appRecord) throws RemoteException;

    List<Coordinates> getUserProperties(AppRecord appRecord, boolean includeInternal) throws RemoteException;

    List<Coordinates> getUserPropertiesByName(String packageName, String origin, String name, boolean includeInternal) throws RemoteException;

    List<Coordinates> getUserPropertiesFiltered(String origin, String name, boolean includeInternal, AppRecord appRecord) throws RemoteException;

    /**
     * The stub reads the timestamp first and then three strings, in parameter order.
     */
    void logEventAt(long timestamp, String name, String origin, String packageName) throws RemoteException;

    void logEventWithPackage(UserPropertyRecord userPropertyRecord, String packageName, String origin) throws RemoteException;

    void resetData(AppRecord appRecord) throws RemoteException;

    void setConditionalProperty(ParcelableRecord parcelableRecord, AppRecord appRecord) throws RemoteException;

    void setUserProperty(Coordinates coordinates, AppRecord appRecord) throws RemoteException;
}
