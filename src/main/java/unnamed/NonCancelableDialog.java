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
        dialog.setCancelable(false);
        // The dialog is normally not built yet here; setCancelable covers that case.
        if (dialog.getDialog() != null) dialog.getDialog().setCancelable(false);
        return dialog;
    }
}
