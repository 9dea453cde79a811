package unnamed;

import java.util.HashMap;

/**
 * A class which exposes value retrieval by key.
 */
@Deprecated
public final class ValueStore implements ExtrasMarker {

    /**
     * A map of keys to values.
     */
    private final HashMap<String, Object> values = new HashMap<String, Object>();

    /**
     * Gets the object associated with the provided key.
     *
     * @param key the key associated with the requested object
     * @return the object if found or null
     */
    public final Object getValue(String key) {
        // Null is returned both for a missing key and for a key mapped to null, and HashMap also
        // accepts a null key.
        return this.values.get(key);
    }
}
