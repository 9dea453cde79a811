package unnamed;

import java.util.LinkedHashMap;

/**
 * Stand-in for the Fabric / Crashlytics SDK's Answers predefined event attributes.
 */
public final class PredefinedAttributes extends LinkedHashMap<String, Object> {
}
