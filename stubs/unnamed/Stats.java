package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the ConstraintLayout solver's LinearSystem as the bundled solver copy uses it: the
 * row contract, the variables it creates (registered in the solver cache) and the rows and
 * constraints added to it. It collects the system; solving it is the solver engine's work.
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

    /** Counters kept while solving; none are kept unless a caller sets them. */
    public static final class Metrics {
        public long count;
    }

    static Metrics metrics;

    final Solver cache;
    final List<LinearRow> rows = new ArrayList<>();
    private int variablesCount = 0;

    public Stats(Solver cache) {
        this.cache = cache;
    }

    public static Metrics getStats() {
        return metrics;
    }

    public Node createSlackVariable(int strength) {
        return register(Node.VariableType.SLACK, strength);
    }

    public Node newVariable() {
        return register(Node.VariableType.SLACK, 0);
    }

    /** The anchor's variable, made on first use. */
    public Node variableFor(Slot slot) {
        if (slot.variable == null) {
            slot.variable = register(Node.VariableType.UNRESTRICTED, 0);
        }
        return slot.variable;
    }

    /**
     * Allocates a new row on every call; LinearSystem.createRow reuses rows from the cache's row
     * pool.
     */
    public LinearRow newRow() {
        return new LinearRow(cache);
    }

    public void addRow(LinearRow row) {
        rows.add(row);
    }

    /** Adds an error variable of the given strength to the row, with the given sign. */
    public void addRowScaled(LinearRow row, int sign, int strength) {
        row.storage.add(register(Node.VariableType.ERROR, strength), sign);
    }

    /** Adds a >= b + margin, through a slack variable of the given strength. */
    public void addConstraint(Node a, Node b, int margin, int strength) {
        LinearRow row = newRow();
        row.setSum(a, b, createSlackVariable(strength), margin);
        addRow(row);
    }

    private Node register(Node.VariableType type, int strength) {
        Node variable = new Node(type);
        variable.strength = strength;
        variable.id = ++variablesCount;
        if (variable.id >= cache.viewFactories.length) {
            cache.viewFactories = Arrays.copyOf(cache.viewFactories, cache.viewFactories.length * 2);
        }
        cache.viewFactories[variable.id] = variable;
        return variable;
    }
}
