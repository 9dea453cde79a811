/*
 * Null-tolerant equality: the same reference or two nulls are equal; otherwise
 * first.equals(second) decides.
 */
package unnamed;

public final class ObjectEquality {
    static boolean equalsNullable(Object first, Object second) {
        boolean equal = first == second ? true : first != null && first.equals(second);
        return equal;
    }
}
