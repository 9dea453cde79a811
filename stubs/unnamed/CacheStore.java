package unnamed;

/**
 * Stand-in for the Fabric / Crashlytics SDK's response cache of its SPI calls: a value stored under a key.
 */
public interface CacheStore {
    String get(String key);

    void put(String key, String value);
}
