package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the shared preferences of the Play services measurement engine: the app instance
 * id, session and engagement times, and the measurement-enabled flag.
 */
public final class MeasurementPreferences {

    final Object lock = new Object();
    String appInstanceId;
    long appInstanceIdTime;

    private final Context context;
    private final Clock clock;
    private SharedPreferences preferences;

    public final LongPreference engagementTime;
    public final LongPreference lastActivityTime;
    public final LongPreference sessionMark;
    public final LongPreference sessionTimeout;
    public final LongPreference minimumSessionDuration;
    public final LongPreference timestamps;
    public final BooleanPreference sessionPref;

    public MeasurementPreferences(Context context, Clock clock) {
        this.context = context;
        this.clock = clock;
        this.engagementTime = new LongPreference(this, "engagement_time", 0L);
        this.lastActivityTime = new LongPreference(this, "last_activity_time", 0L);
        this.sessionMark = new LongPreference(this, "session_mark", 1800000L);
        this.sessionTimeout = new LongPreference(this, "session_timeout", 1800000L);
        this.minimumSessionDuration = new LongPreference(this, "minimum_session_duration", 10000L);
        this.timestamps = new LongPreference(this, "reset_timestamp", 0L);
        this.sessionPref = new BooleanPreference(this, "new_session", true);
    }

    public synchronized SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = context.getSharedPreferences("measurement.prefs", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public Clock getLogger() {
        return clock;
    }

    public String getAppInstanceId() {
        synchronized (lock) {
            return appInstanceId;
        }
    }

    public void setMeasurementEnabled(boolean enabled) {
        getPreferences().edit().putBoolean("measurement_enabled", enabled).apply();
    }
}
