/*
 * Mutable ListItem holding an id, a name and points; the setters return this so calls can be
 * chained.
 */
package unnamed;

public final class RewardRecord implements ListItem {

    /**
     * Public and without a setter, so callers assign the id directly.
     */
    public long id;
    private String name;
    private long points;

    @Override
    public final long id() {
        return id;
    }

    @Override
    public final String name() {
        return name;
    }

    @Override
    public final long points() {
        return points;
    }

    @Override
    public final ListItem setName(String name) {
        this.name = name;

        return this;
    }

    @Override
    public final ListItem setPoints(long points) {
        this.points = points;

        return this;
    }
}
