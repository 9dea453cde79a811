/*
 * Immutable holder of three optional strings. EMPTY and the no-argument constructor leave all
 * three null, and the constructor neither checks nor converts the values it is given.
 */
package unnamed;

/**
 * Each property is nullable.
 */
public final class BuildInfo {
    public static final BuildInfo EMPTY    = new BuildInfo();

    public final String           primary;
    public final String           secondary;

    public final String           tertiary;

    public BuildInfo() {
        this(null, null, null);
    }

    public BuildInfo(String primary, String secondary, String tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
