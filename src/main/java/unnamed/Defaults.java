/*
 * Holds one shared default string constant, whose value is null.
 */
package unnamed;

public final class Defaults {
  public static final String DEFAULT_VALUE = null;
}
