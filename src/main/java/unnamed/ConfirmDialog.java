/*
 * Pairs an AlertDialog builder with a Confirmation that another thread can wait on until a click
 * listener records the answer.
 */
package unnamed;

import android.app.AlertDialog;

import java.util.concurrent.CountDownLatch;

final class ConfirmDialog {
    final AlertDialog.Builder builder;
    final Confirmation result;


    ConfirmDialog(AlertDialog.Builder builder, Confirmation result) {
        this.result = result;
        this.builder = builder;
    }

    interface PositiveAction {
        void run();
    }

    /**
     * One-shot result: await returns after the first setConfirmed, and the latch makes the
     * confirmed write visible to the waiter; later calls only overwrite confirmed.
     */
    static final class Confirmation {
        boolean confirmed = false;
        final CountDownLatch latch = new CountDownLatch(1);

        private Confirmation() {}

        Confirmation(byte ignored) {
            this();
        }

        final void setConfirmed(boolean confirmed) {
            this.confirmed = confirmed;
            this.latch.countDown();
        }
    }
}
