/*
 * A GmsClientBase whose service action, descriptor and interface creation all delegate to the
 * connectionBuilder field, so that field must be assigned before the base class asks for any of
 * them.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class ServiceClient<T extends IInterface> extends GmsClientBase<T> {

    public Api.ServiceBuilder<T> connectionBuilder;

    @Override
    protected final String getStartServiceAction() {
        return connectionBuilder.getStartServiceAction();
    }

    @Override
    protected final String getServiceDescriptor() {
        return connectionBuilder.getServiceDescriptor();
    }

    @Override
    protected final T createServiceInterface(IBinder iBinder) {
        return connectionBuilder.createServiceInterface(iBinder);
    }

    @Override
    public final int getMinApkVersion() {
        return super.getMinApkVersion();
    }

    /**
     * Connection state changes are ignored.
     */
    @Override
    protected final void onSetConnectState(int state, T localInterface) {
    }

    /**
     * Passes null or 0 for every base constructor argument.
     */
    protected ServiceClient() {
        super(null, null, 0, null, null, null);
    }
}
