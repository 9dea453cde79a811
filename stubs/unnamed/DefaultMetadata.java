package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Fabric / Crashlytics SDK's report header defaults: none for a report, and the
 * mark that a report file is empty.
 */
public final class DefaultMetadata {
    public static final Map<String, String> EMPTY = Collections.emptyMap();
    public static final Map<String, String> DEFAULT_VALUES;

    static {
        Map<String, String> values = new HashMap<>();
        values.put("empty-report", "true");
        DEFAULT_VALUES = Collections.unmodifiableMap(values);
    }

    private DefaultMetadata() {
    }
}
