/*
 * Lifecycle-bound error reporter that holds at most one pending error at a time. setError stores
 * an ErrorResult only if none is pending and posts a ShowErrorTask to the main looper. clearState
 * empties that slot and calls clearError, which makes room for the next error. Cancelling the
 * dialog reports ConnectionResult code 13 with the pending error's code, or -1 if none is pending,
 * and then clears.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.concurrent.atomic.AtomicReference;

public abstract class LifecycleErrorHandler extends LifecycleCallback
        implements DialogInterface.OnCancelListener {
    protected volatile boolean isCancelled;
    protected GoogleApiAvailability helper;
    /**
     * Null means no error is pending and a new one may be accepted.
     */
    protected AtomicReference<ErrorResult> pendingError;
    private Handler handler;

    protected LifecycleErrorHandler(LifecycleFragment fragment) {
        super(fragment);
        this.helper = GoogleApiAvailability.getInstance();
        this.pendingError = new AtomicReference<>(null);
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        ConnectionResult result = new ConnectionResult(13, null);
        ErrorResult error = this.pendingError.get();
        this.showError(result, error == null ? -1 : error.errorCode);
        this.clearState();
    }

    protected abstract void showError(ConnectionResult result, int errorCode);

    protected abstract void clearError();

    protected final void clearState() {
        this.pendingError.set(null);
        this.clearError();
    }

    public final void setError(ConnectionResult errorCode, int error) {
        ErrorResult errorResult = new ErrorResult(errorCode, error);
        // A second error arriving while one is pending is dropped; for example, with two quick
        // failures only the first is shown.
        if (this.pendingError.compareAndSet(null, errorResult)) {
            this.handler.post(new ShowErrorTask(this, errorResult));
        }
    }
}
