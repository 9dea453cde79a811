package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * Stand-in for the Play services measurement logger with its clock: the error and debug log
 * channels, and the system's wall and elapsed time.
 */
public final class MeasurementLogger implements Clock {
    public final MeasurementLog error = new MeasurementLog(Log.ERROR);
    public final MeasurementLog logger = new MeasurementLog(Log.DEBUG);

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    @Override
    public long nanoTime() {
        return System.nanoTime();
    }
}
