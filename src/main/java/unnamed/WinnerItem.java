/*
 * Mutable Winner that copies a ShortUser's id, name and avatar into its own fields; until mapFrom
 * runs they hold 0 and null.
 */
package unnamed;

/**
 * Snapshot of a mission's winner, filled by mapFrom.
 */
public final class WinnerItem implements Winner {

    private long id;
    private String name;
    private String avatar;

    @Override
    public long id() {
        return id;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String avatar() {
        return avatar;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public Winner mapFrom(ShortUser src) {
        // Copies the values at call time, so later changes to src do not show here; a null src
        // throws NullPointerException.
        id = src.getId();
        name = src.getName();
        avatar = src.getAvatar();
        return this;
    }
}
