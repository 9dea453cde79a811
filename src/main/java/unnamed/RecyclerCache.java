/*
 * Exposes a single number: how many reusable views are held.
 */
package unnamed;

/**
 * Something that keeps views of a list for reuse and tells how many it holds.
 */
public interface RecyclerCache {

    int getCachedCount();
}
