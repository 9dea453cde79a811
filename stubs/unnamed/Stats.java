package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the ConstraintLayout solver's LinearSystem as the bundled solver copy uses it: the
 * row contract and the creation of slack variables, which it registers in the solver cache.
 */
public class Stats {

    /** A row of the linear system. */
    public interface Row {
        Node chooseVariable(boolean[] avoid);

        void clear();

        void copyFrom(Row row);

        void addVariable(Node node);

        Node getKey();
    }

    final Solver cache;
    private int variablesCount = 0;

    public Stats(Solver cache) {
        this.cache = cache;
    }

    public Node createSlackVariable(int strength) {
        Node variable = new Node(Node.VariableType.SLACK);
        variable.strength = strength;
        variable.id = ++variablesCount;
        if (variable.id >= cache.viewFactories.length) {
            cache.viewFactories = Arrays.copyOf(cache.viewFactories, cache.viewFactories.length * 2);
        }
        cache.viewFactories[variable.id] = variable;
        return variable;
    }
}
