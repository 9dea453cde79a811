/*
 * Resolves a name and string to a value; implementations may return null.
 */
package unnamed;

interface StringResolver2 {
    String resolve(String stringName, String string);
}
