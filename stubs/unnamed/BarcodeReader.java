package unnamed;

import android.content.Context;
import android.util.SparseArray;

/**
 * Stand-in for the Mobile Vision BarcodeDetector as the camera screen builds it (not served in
 * this shape): finds barcodes in a frame through the native handle, keyed by their raw value.
 */
public final class BarcodeReader {

    /** Collects the context and the detector options; the caller builds the handle from them. */
    public static final class Builder {
        public final Context context;
        public final DetectorOptions options = new DetectorOptions();

        public Builder(Context context) {
            this.context = context;
        }
    }

    private final BarcodeReaderConfig handle;

    /** The byte only tells this constructor apart; it carries nothing. */
    public BarcodeReader(BarcodeReaderConfig handle, byte unused) {
        this.handle = handle;
    }

    public SparseArray<BarcodeResult> detect(VisionFrame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        BarcodeOptions metadata = BarcodeOptions.fromFrameMetadata(frame);
        BarcodeResult[] found = frame.bitmap != null
                ? handle.detect(frame.bitmap, metadata)
                : handle.detect(frame.getGrayscaleBuffer(), metadata);
        SparseArray<BarcodeResult> barcodes = new SparseArray<>(found.length);
        for (BarcodeResult barcode : found) {
            barcodes.append(barcode.rawValue.hashCode(), barcode);
        }
        return barcodes;
    }
}
