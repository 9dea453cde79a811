/*
 * Passes each completed Status from onComplete, unchanged, to the StatusListener supplied at
 * construction.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

final class StatusCallbackAdapter extends StatusHandler {
    private final StatusListener callback;

    StatusCallbackAdapter(final StatusListener callback) {
        super((byte)0);
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Status status) {
        this.callback.onStatus(status);
    }
}
