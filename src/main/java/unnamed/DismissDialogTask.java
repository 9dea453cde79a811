/*
 * Clears the owning handler's pending error state first, then dismisses the dialog only if it is
 * still showing.
 */
package unnamed;

import android.app.Dialog;

final class DismissDialogTask extends Task {
    private final ShowErrorTask task;
    private final Dialog dialog;

    DismissDialogTask(ShowErrorTask task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        this.task.owner.clearState();
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
