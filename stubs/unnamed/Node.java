package unnamed;

import java.util.Arrays;

/**
 * Stand-in for the ConstraintLayout solver's SolverVariable as the bundled solver copy uses it
 * (the served solver's variable only joins its own row class): an id, a strength, a kind, the row
 * that defines it and the rows that use it.
 */
public class Node {
    public enum VariableType { UNRESTRICTED, CONSTANT, SLACK, ERROR, UNKNOWN }

    public int id = -1;
    public int strength = 0;
    public VariableType type;
    public int rowIndex = -1;
    public int referenceCount = 0;
    private LinearRow[] rows = new LinearRow[8];
    private int rowCount = 0;

    public Node(VariableType type) {
        this.type = type;
    }

    public final void addToRow(LinearRow row) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                return;
            }
        }
        if (rowCount >= rows.length) {
            rows = Arrays.copyOf(rows, rows.length * 2);
        }
        rows[rowCount++] = row;
    }

    public final void removeFromRow(LinearRow row) {
        for (int i = 0; i < rowCount; i++) {
            if (rows[i] == row) {
                System.arraycopy(rows, i + 1, rows, i, rowCount - i - 1);
                rows[--rowCount] = null;
                return;
            }
        }
    }

    @Override
    public String toString() {
        return type + "" + id;
    }
}
