package unnamed;

/**
 * Stand-in for the ConstraintLayout solver's ConstraintWidgetContainer as the bundled barrier copy
 * uses it: the parent widget and the optimizations it allows.
 */
public class Panel extends Widget {
    public int optimizations;

    public boolean supports(int optimization) {
        return (optimizations & optimization) == optimization;
    }
}
