package unnamed;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Stand-in for the Mobile Vision logging proto's barcode format enum check (not served): a value
 * is valid when it is 0 or one of the single-bit barcode formats of the served vision Barcode.
 */
public final class BarcodeFormatEnum {
    private BarcodeFormatEnum() {
    }

    public static int checkValid(int value) {
        if (value == 0 || (Integer.bitCount(value) == 1 && value <= Barcode.AZTEC)) {
            return value;
        }
        throw new IllegalArgumentException("Not a barcode format: " + value);
    }
}
