/*
 * When run, it hands a new AdRunnableTask built from the stored request state and callback to the
 * executor zzaoe.zzcvy, instead of doing that work itself.
 */
package unnamed;


final class ExecutingRunnable implements Runnable {
    private final AdRequestState task;
    private final Runnable callback;

    ExecutingRunnable(AdRequestState adRequestState, Runnable runnable) {
        this.task = adRequestState;
        this.callback = runnable;
    }

    @Override
    public final void run() {
        AdRequestState adRequestState = this.task;
        Runnable runnable = this.callback;
        zzaoe.zzcvy.execute(new AdRunnableTask(adRequestState, runnable));
    }
}
