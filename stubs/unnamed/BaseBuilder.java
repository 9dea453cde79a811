package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Fabric / Crashlytics SDK's AnswersEvent base: the custom attributes an event carries.
 */
public abstract class BaseBuilder<T extends BaseBuilder> {
    final Map<String, Object> customAttributes = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public T putCustomAttribute(String key, String value) {
        customAttributes.put(key, value);
        return (T) this;
    }

    @Override
    public String toString() {
        return String.valueOf(customAttributes);
    }
}
