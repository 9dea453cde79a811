/*
 * Click listener that runs the given action, then records a positive answer and dismisses; since
 * the latch is released last, a thread waiting on it resumes only after the action returned.
 */
package unnamed;

import android.content.DialogInterface;

final class ConfirmDialog$3 implements DialogInterface.OnClickListener {
    final ConfirmDialog.PositiveAction positiveAction;
    final ConfirmDialog.Confirmation confirmation;

    ConfirmDialog$3(ConfirmDialog.PositiveAction positiveAction, ConfirmDialog.Confirmation confirmation) {
        this.positiveAction = positiveAction;
        this.confirmation = confirmation;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.positiveAction.run();
        this.confirmation.setConfirmed(true);
        dialogInterface.dismiss();
    }
}
