/*
 * Click listener that records a negative answer on the shared Confirmation, which releases its
 * latch, and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmDialog$2 implements DialogInterface.OnClickListener {
    final ConfirmDialog.Confirmation confirmation;

    ConfirmDialog$2(ConfirmDialog.Confirmation msg) {
        this.confirmation = msg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.confirmation.setConfirmed(false);
        dialogInterface.dismiss();
    }
}
