package unnamed;

/**
 * Simply returns a CharSequence for an object.
 */
public interface CharSequenceProvider {
    /**
     * The interface sets no rule on null or empty results.
     */
    CharSequence getTitle();
}
