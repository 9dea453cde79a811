package unnamed;

/**
 * Exposes the JSON store that a client built, for use by request configurers.
 */
public interface GsonProvider {
    DataStore2 getGson();
}
