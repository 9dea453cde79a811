/*
 * Captures a logger, an int code and a LogEvent so that run can later pass the code and event to
 * zzb on what zza returns for that logger.
 */
package unnamed;

public final class ClearcutLogRunnable implements Runnable {
    private final DynamiteClearcutLogger logger;
    private final int code;
    private final LogEvent event;

    public ClearcutLogRunnable(DynamiteClearcutLogger dynamiteClearcutLogger, int i, LogEvent logEvent) {
        logger = dynamiteClearcutLogger;
        code = i;
        event = logEvent;
    }

    @Override
    public final void run() {
        DynamiteClearcutLogger.zza(logger).zzb(code, event);
    }
}
