package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Fabric / Crashlytics SDK's report header defaults.
 */
public final class DefaultMetadata {
    public static final Map<String, String> EMPTY = Collections.emptyMap();
    public static final Map<String, String> DEFAULT_VALUES;

    static {
        Map<String, String> values = new HashMap<>();
        values.put("X-CRASHLYTICS-INVALID-SESSION", "1");
        DEFAULT_VALUES = Collections.unmodifiableMap(values);
    }

    private DefaultMetadata() {
    }
}
