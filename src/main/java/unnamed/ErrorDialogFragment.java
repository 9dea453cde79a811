/*
 * Wraps a prebuilt Dialog in a platform DialogFragment so the fragment manager shows it and keeps
 * it through lifecycle changes. The dialog is supplied through newInstance, which strips the
 * dialog's own cancel and dismiss listeners and routes cancel events through onCancel to an
 * optional listener.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public final class ErrorDialogFragment extends DialogFragment {
  private Dialog dialog = null;
  private DialogInterface.OnCancelListener cancelListener = null;

  @Override
  public final Dialog onCreateDialog(Bundle savedInstanceState) {
    if (this.dialog == null) {
      // With no dialog, for example when the system recreates the fragment without newInstance,
      // the fragment is told not to show a dialog instead of trying to show a null one.
      setShowsDialog(false);
    }

    return this.dialog;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    if (this.cancelListener != null) {
      this.cancelListener.onCancel(dialog);
    }
  }

  public static ErrorDialogFragment newInstance(Dialog dialog, DialogInterface.OnCancelListener cancelListener) {
    ErrorDialogFragment instance = new ErrorDialogFragment();
    Dialog dialog1 = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
    // The fragment takes over cancel and dismiss handling, so cancel reaches the caller only
    // through onCancel.
    dialog1.setOnCancelListener(null);
    dialog1.setOnDismissListener(null);

    instance.dialog = dialog1;
    // A null listener leaves the field null, and onCancel then does nothing.
    if (cancelListener != null) {
      instance.cancelListener = cancelListener;
    }

    return instance;
  }

  @Override
  public final void show(FragmentManager manager, String tag) {
    super.show(manager, tag);
  }
}
