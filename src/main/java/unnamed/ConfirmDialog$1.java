/*
 * Click listener that records a positive answer on the shared Confirmation, which releases its
 * latch, and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmDialog$1 implements DialogInterface.OnClickListener {
    final ConfirmDialog.Confirmation confirmation;

    ConfirmDialog$1(ConfirmDialog.Confirmation msg) {
        this.confirmation = msg;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.confirmation.setConfirmed(true);
        dialogInterface.dismiss();
    }
}
