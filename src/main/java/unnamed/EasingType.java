/*
 * A shared DEFAULT instance reports the name "identity" through toString; EASING_NAMES lists four
 * other names.
 */
package unnamed;

public final class EasingType {

    static EasingType DEFAULT = new EasingType();
    public static String[] EASING_NAMES = {"standard", "accelerate", "decelerate", "linear"};
    String name = "identity";

    @Override
    public final String toString() {

        return this.name;
    }
}
