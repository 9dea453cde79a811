/*
 * Tests whether a given ResponseData meets some condition.
 */
package unnamed;

interface ResultPredicate {
    boolean matches(ResponseData responseData);
}
