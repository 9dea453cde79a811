package unnamed;

import android.util.Log;

/**
 * Stand-in for the Mobile Vision clearcut logger as its bundled log runnable calls it (the served
 * vision-common class keeps that entry point package-private): hands a vision log event to its
 * event logger, which writes it to the log, as no clearcut service can be reached here.
 */
public class DynamiteClearcutLogger {

    /** Logs vision events. */
    public static final class VisionClearcutLogger {
        public void zzb(int code, LogEvent event) {
            if (Log.isLoggable("Vision", Log.DEBUG)) {
                Log.d("Vision", "clearcut event " + code + ": " + event);
            }
        }
    }

    private final VisionClearcutLogger logger = new VisionClearcutLogger();

    static VisionClearcutLogger zza(DynamiteClearcutLogger dynamiteLogger) {
        return dynamiteLogger.logger;
    }
}
