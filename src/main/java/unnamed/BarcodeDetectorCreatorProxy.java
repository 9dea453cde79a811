/*
 * Client side of a binder call that creates a native barcode detector. newDetector writes the
 * wrapped object and the options into a parcel, calls transact with code 1, and turns the binder
 * in the reply into a BarcodeDetector. A same-process implementation is used when one is found;
 * otherwise the binder is wrapped in a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BarcodeDetectorCreatorProxy extends RemoteCreatorProxy implements BarcodeDetectorCreator {
	BarcodeDetectorCreatorProxy(IBinder binder) {
		super(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator");
	}

	@Override
	public final BarcodeDetector newDetector(ObjectWrapper wrapper, DetectorOptions options) throws RemoteException {
		Parcel parcel = this.obtainParcel();
		ParcelWriter.writeInterface(parcel, wrapper);
		ParcelWriter.writeParcelable(parcel, options);
		parcel = this.transact(1, parcel);
		IBinder binder = parcel.readStrongBinder();
		BarcodeDetector detector;
		// A null binder in the reply yields a null detector rather than an error, and the reply
		// parcel is still recycled.
		if(binder == null) {
			detector = null;
		}
		else {
			IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
			if(localInterface instanceof BarcodeDetector) {
				detector = (BarcodeDetector)localInterface;
			}
			else {
				detector = new BarcodeDetectorProxy(binder);
			}
		}

		parcel.recycle();
		return detector;
	}
}
