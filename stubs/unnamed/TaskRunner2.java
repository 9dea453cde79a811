package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the service-side task runner of the Play services measurement engine. The engine
 * and its database are not rebuilt: app records are kept in memory by package name, queued tasks
 * run in order, and events and properties are accepted and dropped.
 */
public final class TaskRunner2 {

    final AnalyticsContext context;
    int componentCount;
    int initCount;
    List<Runnable> pendingTasks;
    final Services services = new Services();
    private final Map<String, AppRecord> records = new HashMap<>();
    private final Store store = new Store();
    private final MeasurementDatabase dataStore = new MeasurementDatabase();
    private final Preferences prefs = new Preferences();
    private final RuntimeState runtimeState = new RuntimeState();

    TaskRunner2(AnalyticsContext context) {
        this.context = context;
    }

    void checkReady() {
    }

    void checkThread() {
    }

    void prepare() {
    }

    /** Runs the queued tasks in order. */
    void notifyQueue() {
        List<Runnable> tasks = pendingTasks;
        pendingTasks = null;
        if (tasks != null) {
            for (Runnable task : tasks) {
                task.run();
            }
        }
    }

    synchronized void applyRecord(AppRecord record) {
        records.put(record.packageName, record);
    }

    synchronized void removeRecord(AppRecord record) {
        records.remove(record.packageName);
    }

    synchronized AppRecord findRecord(String packageName) {
        return records.get(packageName);
    }

    byte[] fetchEntryBytes(UserPropertyRecord entry, String packageName) {
        return null;
    }

    void dispatch(Coordinates property, AppRecord record) {
    }

    void submit(Coordinates property, AppRecord record) {
    }

    void removeEntry(UserPropertyRecord entry, String packageName) {
    }

    void updateEntry(UserPropertyRecord entry, AppRecord record) {
    }

    void applyEntry(ParcelableRecord entry, AppRecord record) {
    }

    void notifyEntry(ParcelableRecord entry, AppRecord record) {
    }

    Store getStore() {
        return store;
    }

    MeasurementDatabase getDataStore() {
        return dataStore;
    }

    Preferences getPrefs() {
        return prefs;
    }

    RuntimeState getRuntimeState() {
        return runtimeState;
    }

    /** Lookups in the (absent) measurement database: nothing is stored, so all are empty. */
    final class Store {
        Object loadRecord(String packageName) {
            return Collections.emptyList();
        }

        List<Object> queryEntries(String packageName, String origin, String name) {
            return new ArrayList<>();
        }

        List<Object> queryValues(String packageName, String origin, String name) {
            return new ArrayList<>();
        }
    }

    static final class Services {
        private final SessionTracker sessionTracker = new SessionTracker();

        SessionTracker getSessionTracker() {
            return sessionTracker;
        }
    }

    /** The current screen session per activity. */
    static final class SessionTracker {
        private final Map<String, SessionInfo> sessions = new HashMap<>();

        synchronized void setSession(String activity, SessionInfo session) {
            if (session == null) {
                sessions.remove(activity);
            } else {
                sessions.put(activity, session);
            }
        }
    }
}
