// Stand-in for Fotoapparat's Logger (io.fotoapparat.log.Logger), which no registry serves.
package io.fotoapparat;

import android.util.Log;

/** Logs the camera's steps to the platform log. */
public final class Logger {
    private static final String TAG = "Fotoapparat";

    /** Logs the name of the calling method. */
    public void recordMethod() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        if (stack.length > 1) {
            log(stack[1].getMethodName());
        }
    }

    public void log(String message) {
        Log.d(TAG, message);
    }
}
