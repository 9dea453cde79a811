/*
 * Lets a message row report its MessageStatus through a single getter.
 */
package unnamed;

/** A message row that shows a delivery status. */
public interface StatusAware {
    MessageStatus getStatus();
}
