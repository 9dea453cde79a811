package unnamed;

/**
 * Determines a true or false value for a given input.
 *
 */
public interface Predicate<T> {

  /**
   * Returns the result of applying the predicate to the input.
   */
  boolean apply(T input);

}
