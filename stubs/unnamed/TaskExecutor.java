package unnamed;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Fabric / Crashlytics SDK's InitializationTask: runs a kit's background step once on an executor.
 */
public final class TaskExecutor<Result> {
    private final Kit<Result> kit;

    public TaskExecutor(Kit<Result> kit) {
        this.kit = kit;
    }

    public void execute(Executor executor, Void... params) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (kit.isEnabled()) {
                    // Result dropped; Fabric's task hands it to onPostExecute.
                    kit.doInBackground();
                }
            }
        });
    }
}
