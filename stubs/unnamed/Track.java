package unnamed;

/**
 * Stand-in for the ConstraintLayout solver's ResolutionAnchor as the bundled barrier copy uses
 * it: an anchor position resolved directly, as an offset from another track, without the linear
 * system.
 */
public class Track {
    public static final int UNRESOLVED = 0;
    public static final int RESOLVED = 1;

    public int state = UNRESOLVED;
    public float value;
    public Track next;
    public Track target;
    public int priority;

    /** Places this track at value from next. */
    public void link(Track next, float value) {
        this.next = next;
        this.value = value;
        state = RESOLVED;
    }

    /** Marks the value set on this track as final. */
    public void commit() {
        state = RESOLVED;
    }

    public void setTarget(Track target) {
        this.target = target;
    }
}
