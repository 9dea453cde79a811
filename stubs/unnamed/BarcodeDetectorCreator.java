package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the Mobile Vision remote interface INativeBarcodeDetectorCreator, which lives in
 * the Play services vision module that no served package holds.
 */
public interface BarcodeDetectorCreator extends IInterface {
    BarcodeDetector newDetector(ObjectWrapper context, DetectorOptions options) throws RemoteException;
}
