/*
 * Callbacks a hosting service provides for finishing jobs, handling intents and stopping itself by
 * start id.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Intent;

public interface JobServiceCallbacks {
    void finishJob(JobParameters jobParameters);

    void handleIntent(Intent intent);

    boolean stopSelfResult(int startId);
}
