package unnamed;

import android.os.RemoteException;

/**
 * Stand-in for the clearcut logger service interface: takes one log event and answers the
 * callback with a status.
 */
public interface ServiceStub {

    void send(StatusHandler callback, ServiceResponse request) throws RemoteException;
}
