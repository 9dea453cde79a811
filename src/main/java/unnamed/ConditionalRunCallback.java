package unnamed;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzakk;

/**
 * Callback that runs a task through {@link zzakk} unless the response's {@code zzcoc} flag is set.
 */
final class ConditionalRunCallback implements zzasg {
    /**
     * The response checked before running the task.
     */
    private final zzajh response;
    /**
     * The task to run.
     */
    private final Runnable action;

    ConditionalRunCallback(zzajh response, Runnable action) {
        this.response = response;
        this.action = action;
    }

    @Override
    public final void zzda() {
        zzajh response = this.response;
        Runnable action = this.action;

        // The task runs only when zzcoc is false. When it is set, nothing is logged and the task
        // is dropped, not deferred.
        if (!response.zzcoc) {
            // The failure is logged before the task is handed to zzakk.zzd, so it is recorded even
            // if the task never runs.
            AdsRuntime.logFailure();
            zzakk.zzd(action);
        }
    }
}
