package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

import java.nio.ByteBuffer;

/**
 * Stand-in for the Mobile Vision barcode native handle (not served): loads the remote barcode
 * detector from the Play services vision module and runs frames through it. Where the module
 * can't be loaded (no Play services, as under Robolectric) it finds no barcodes, as the SDK does.
 */
public final class BarcodeReaderConfig extends DynamiteLoader2<BarcodeDetector> {
    private static final String CREATOR_CLASS = "com.google.android.gms.vision.barcode.ChimeraNativeBarcodeDetectorCreator";
    private static final String CREATOR_DESCRIPTOR = "com.google.android.gms.vision.barcode.internal.client.INativeBarcodeDetectorCreator";

    private final DetectorOptions options;

    public BarcodeReaderConfig(Context context, DetectorOptions options) {
        super(context, "BarcodeNativeHandle", "barcode");
        this.options = options;
    }

    @Override
    protected BarcodeDetector createFromModule(DynamiteModule module, Context context) throws RemoteException, DynamiteModule.LoadingException {
        IBinder binder = module.instantiate(CREATOR_CLASS);
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(CREATOR_DESCRIPTOR);
        BarcodeDetectorCreator creator = local instanceof BarcodeDetectorCreator
                ? (BarcodeDetectorCreator) local : new BarcodeDetectorCreatorProxy(binder);
        return creator.newDetector(wrap(context), options);
    }

    BarcodeResult[] detect(ByteBuffer buffer, BarcodeOptions metadata) {
        if (!isAvailable()) {
            return new BarcodeResult[0];
        }
        try {
            return loadModule().detect(wrap(buffer), metadata);
        } catch (RemoteException e) {
            Log.e("BarcodeNativeHandle", "The remote barcode detector failed", e);
            return new BarcodeResult[0];
        }
    }

    BarcodeResult[] detect(Bitmap bitmap, BarcodeOptions metadata) {
        if (!isAvailable()) {
            return new BarcodeResult[0];
        }
        try {
            return loadModule().detectBitmap(wrap(bitmap), metadata);
        } catch (RemoteException e) {
            Log.e("BarcodeNativeHandle", "The remote barcode detector failed", e);
            return new BarcodeResult[0];
        }
    }

    private static ObjectWrapper wrap(Object value) {
        return ObjectWrapper.Stub.asInterface(com.google.android.gms.dynamic.ObjectWrapper.wrap(value).asBinder());
    }
}
