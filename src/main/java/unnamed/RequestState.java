/*
 * Holds a config source and a last-access time, which stays zero until set.
 */
package unnamed;

final class RequestState {
    long lastAccessTime;
    ConfigSource config;

    public RequestState(ConfigSource configSource) {
        this.config = configSource;
    }
}
