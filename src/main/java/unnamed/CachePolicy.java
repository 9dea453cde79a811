/*
 * Selects how a settings lookup treats the local cache and its expiry.
 */
package unnamed;

public enum CachePolicy {

    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION
}
