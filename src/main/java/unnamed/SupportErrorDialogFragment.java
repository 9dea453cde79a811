/*
 * Same role as ErrorDialogFragment, built on the androidx DialogFragment and FragmentManager.
 * newInstance takes over the dialog's cancel and dismiss handling and forwards cancel to an
 * optional listener.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class SupportErrorDialogFragment extends DialogFragment {
	private Dialog dialog = null;
	private DialogInterface.OnCancelListener cancelListener = null;

	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		if (this.dialog == null) {
			// A fragment recreated without newInstance has no dialog, so showing one is switched
			// off instead of showing null.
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

	public static SupportErrorDialogFragment newInstance(Dialog dialog,
			DialogInterface.OnCancelListener cancelListener) {
		SupportErrorDialogFragment instance = new SupportErrorDialogFragment();
		Dialog dialog1 = Preconditions.checkNotNull(dialog, "Cannot display null dialog");
		// Dialog listeners are cleared so cancel and dismiss are handled by the fragment, with
		// cancel reaching the caller through onCancel.
		dialog1.setOnCancelListener(null);
		dialog1.setOnDismissListener(null);
		instance.dialog = dialog1;
		// When no listener is given, onCancel ignores cancel events.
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
