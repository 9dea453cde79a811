package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Stand-in for the Mobile Vision client proxy of INativeBarcodeDetector: sends the image and its
 * metadata to the remote detector and reads back the barcodes it found.
 */
final class BarcodeDetectorProxy extends RemoteCreatorProxy implements BarcodeDetector {
    BarcodeDetectorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetector");
    }

    @Override
    public BarcodeResult[] detect(ObjectWrapper buffer, BarcodeOptions metadata) throws RemoteException {
        return call(1, buffer, metadata);
    }

    @Override
    public BarcodeResult[] detectBitmap(ObjectWrapper bitmap, BarcodeOptions metadata) throws RemoteException {
        return call(2, bitmap, metadata);
    }

    private BarcodeResult[] call(int code, ObjectWrapper image, BarcodeOptions metadata) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelWriter.writeInterface(parcel, image);
        ParcelWriter.writeParcelable(parcel, metadata);
        Parcel reply = transact(code, parcel);
        BarcodeResult[] result = reply.createTypedArray(BarcodeResult.CREATOR);
        reply.recycle();
        return result;
    }
}
