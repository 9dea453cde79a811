package io.fabric.sdk.android;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Fabric SDK's kit host and its logger (Fabric is not served). The bundled
 * crash-reporting copy calls the log methods with their messages stripped, so each writes a
 * marker line under the Fabric tag; kits run on the executor.
 */
public class Logger {
    public static final String TAG = "Fabric";

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static boolean isLoggable() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void log() {
        Log.d(TAG, "event");
    }

    public static void logWarning() {
        Log.w(TAG, "warning");
    }

    public static void logError() {
        Log.e(TAG, "error");
    }

    public static void logFailure() {
        Log.e(TAG, "failure");
    }
}
