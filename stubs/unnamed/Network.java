package unnamed;

import android.util.Log;

/**
 * Stand-in for the log channels of the Play services measurement engine, by level.
 */
public final class Network {
    public final MeasurementLog error = new MeasurementLog(Log.ERROR);
    public final MeasurementLog errorLogger = error;
    public final MeasurementLog warning = new MeasurementLog(Log.WARN);
    public final MeasurementLog info = new MeasurementLog(Log.INFO);
    public final MeasurementLog logger = new MeasurementLog(Log.DEBUG);
    public final MeasurementLog debugLogger = logger;
    public final MeasurementLog verbose = new MeasurementLog(Log.VERBOSE);
}
