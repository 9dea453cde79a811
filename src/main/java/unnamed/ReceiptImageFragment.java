/*
 * Plugs the receipt image layout into the image fragment base and keeps all of the base's default
 * hooks.
 */
package unnamed;

public final class ReceiptImageFragment extends BaseImageFragment {
    @Override public final int getLayoutId() {
        return R.layout.fragment_receipt_image;
    }

    public static ReceiptImageFragment newInstance() {
        return new ReceiptImageFragment();
    }
}
