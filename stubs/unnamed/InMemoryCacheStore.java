package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Fabric / Crashlytics SDK's in-memory response cache.
 */
public final class InMemoryCacheStore implements CacheStore {
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    @Override
    public String get(String key) {
        return values.get(key);
    }

    @Override
    public void put(String key, String value) {
        values.put(key, value);
    }
}
