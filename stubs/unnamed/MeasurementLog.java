package unnamed;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for one log channel of the Play services measurement engine (error, warning, info,
 * verbose, debug): writes the message and its arguments to the Android log at the channel's level.
 */
public final class MeasurementLog {

    private static final String TAG = "Measurement";
    private final int priority;

    public MeasurementLog(int priority) {
        this.priority = priority;
    }

    public void log(String message, Object... args) {
        Log.println(priority, TAG, args.length == 0 ? message : message + ": " + Arrays.toString(args));
    }

    public void logWith(String message, Object... args) {
        log(message, args);
    }

    public void logValue(String message, Object... args) {
        log(message, args);
    }

    public void info(String message, Object... args) {
        log(message, args);
    }

    public void warn(String message, Object... args) {
        log(message, args);
    }

    public void error(String message, Object... args) {
        log(message, args);
    }
}
