/*
 * Holds the context, log tree and crash reporter in static fields set by init; a later call
 * replaces all three.
 */
package unnamed;

import android.content.Context;

/**
 * The app's logging facade: the application plants its log tree and its crash reporter here once
 * at start.
 */
public final class Logger {
    private static Context appContext;
    private static LogTree tree;
    private static CrashReporter crashReporter;

    private Logger() {
    }

    public static void init(Context context, LogTree logTree, CrashReporter reporter) {
        // The application context is kept, so this static field never holds an activity.
        appContext = context.getApplicationContext();
        tree = logTree;
        crashReporter = reporter;
    }
}
