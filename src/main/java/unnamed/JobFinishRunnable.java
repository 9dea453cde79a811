/*
 * Runs once the last upload request is processed. It logs that fact and asks the hosting job
 * service to finish the job with the stored parameters.
 */
package unnamed;

import android.app.job.JobParameters;

public final class JobFinishRunnable implements Runnable {
    private final JobServiceDelegate delegate;
    private final MeasurementLogger log;
    private final JobParameters jobParameters;

    @Override
    public final void run() {
        // After this log line, the delegate's service is cast to JobServiceCallbacks, so that
        // service must implement the interface.
        this.log.logger.info("AppMeasurementJobService processed last upload request.");
        ((JobServiceCallbacks) this.delegate.service).finishJob(this.jobParameters);
    }

    public JobFinishRunnable(JobServiceDelegate delegate, MeasurementLogger log, JobParameters jobParameters) {
        this.delegate = delegate;
        this.log = log;
        this.jobParameters = jobParameters;
    }
}
