package unnamed;

/**
 * Stand-in for the ConstraintLayout solver's Helper as the bundled barrier copy extends it: a
 * widget that acts on the widgets it references, in the parent widget, when the system is built
 * (configure), after it is solved (update) and when direct resolution runs (select).
 */
public abstract class BaseController extends Widget {
    public Widget[] items = new Widget[4];
    public int count = 0;
    public Widget parent;

    public void reset() {
        count = 0;
    }

    public boolean isActive() {
        return false;
    }

    public abstract void configure(Stats system);

    public abstract void update();

    public abstract void select(int dependencyType);
}
