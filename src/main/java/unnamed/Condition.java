/*
 * Single-method interface; isEnabled answers a yes-or-no question for its implementer.
 */
package unnamed;

interface Condition {
    boolean isEnabled();
}
