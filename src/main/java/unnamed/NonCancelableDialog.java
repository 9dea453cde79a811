package unnamed;

/**
 * Dialog the user cannot dismiss by back press or outside touch.
 */
public class NonCancelableDialog extends BaseDialogFragment {
    @Override public final int getLayoutRes() {
        return R.layout.dialog_non_cancelable;
    }

    public static NonCancelableDialog newInstance() {
        NonCancelableDialog dialog = new NonCancelableDialog();
        dialog.cancelable = false;
        // The dialog is normally not built yet here; the cancelable field covers that case.
        if (dialog.dialog != null) dialog.dialog.setCancelable(false);
        return dialog;
    }
}
