package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Mobile Vision remote interface INativeBarcodeDetector (the native detector in
 * the Play services vision module, which no served package holds).
 */
public interface BarcodeDetector extends IInterface {
    BarcodeResult[] detect(ObjectWrapper buffer, BarcodeOptions metadata) throws RemoteException;

    BarcodeResult[] detectBitmap(ObjectWrapper bitmap, BarcodeOptions metadata) throws RemoteException;
}
