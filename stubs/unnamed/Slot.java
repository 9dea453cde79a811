package unnamed;

/**
 * Stand-in for the ConstraintLayout solver's ConstraintAnchor as the bundled barrier copy uses
 * it: the solver variable of the anchor and its resolution track.
 */
public class Slot {
    public Node variable;
    public final Track track = new Track();
}
