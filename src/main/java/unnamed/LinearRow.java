/*
 * Holds one linear equation, key = constant + sum of coefficient times variable, for a solver. The
 * terms live in a WeightedVariableList, a sparse list chained by index through head and
 * nextIndices. The set* builders append terms for common constraint shapes, each with a chosen
 * sign convention. setKey then solves the row for one variable: it removes that variable and
 * rescales everything left. chooseVariable, clear, copyFrom, addVariable and getKey make up the
 * Stats.Row contract the solver uses.
 */
package unnamed;

/**
 * A linear row "key = constant + sum(value * variable)", held as a sparse linked list in
 * WeightedVariableList; key is null until setKey picks one.
 */
public class LinearRow implements Stats.Row {
    public final WeightedVariableList storage;
    public float constant = 0f;
    Node key = null;
    boolean pending = false;
    public boolean isNew = false;

    public LinearRow(Solver registry) {
        storage = new WeightedVariableList(this, registry);
    }

    /**
     * Follows the chain from head through nextIndices and stops after size steps. It compares
     * variable ids, not object identity.
     */
    final boolean hasVariable(Node node) {
        WeightedVariableList storage = this.storage;
        int index = storage.head;
        if (index != -1) {
            int i = 0;
            while (index != -1 && i < storage.size) {
                if (storage.variableIds[index] == node.id) {
                    return true;
                }
                index = storage.nextIndices[index];
                ++i;
            }
        }
        return false;
    }

    /**
     * A positive margin m gives 0 = m - node + node2 + node3. A negative margin flips the sign of
     * every term and stores |m|, so margin -5 gives 5 + node - node2 - node3. A zero margin leaves
     * the constant unchanged.
     */
    public final LinearRow setSum(Node node, Node node2, Node node3, int margin) {
        int inverted = 0;
        if (margin != 0) {
            if (margin < 0) {
                margin = -1 * margin;
                inverted = 1;
            }
            constant = margin;
        }
        if (inverted == 0) {
            storage.add(node, -1f);
            storage.add(node2, 1.0f);
            storage.add(node3, 1.0f);
        } else {
            storage.add(node, 1.0f);
            storage.add(node2, -1f);
            storage.add(node3, -1f);
        }
        return this;
    }

    /**
     * Same sign handling as setSum, but node3 has the opposite sign: -node + node2 - node3, all
     * flipped when margin is negative.
     */
    public final LinearRow setDifference(Node node, Node node2, Node node3, int margin) {
        int inverted = 0;
        if (margin != 0) {
            if (margin < 0) {
                margin = -1 * margin;
                inverted = 1;
            }
            constant = margin;
        }
        if (inverted == 0) {
            storage.add(node, -1f);
            storage.add(node2, 1.0f);
            storage.add(node3, -1f);
        } else {
            storage.add(node, 1.0f);
            storage.add(node2, -1f);
            storage.add(node3, 1.0f);
        }
        return this;
    }

    /**
     * Adds two new slack variables of the given strength, one with coefficient +1 and one with -1.
     */
    public final LinearRow addSlackPair(Stats linearSolver, int strength) {
        storage.add(linearSolver.createSlackVariable(strength), 1.0f);
        storage.add(linearSolver.createSlackVariable(strength), -1f);
        return this;
    }

    /**
     * Gives node2 - node1 + ratio*(node3 - node4) and leaves the constant untouched. With ratio 2
     * the terms are -node1 + node2 + 2 node3 - 2 node4.
     */
    public final LinearRow setRatio(Node node1, Node node2, Node node3, Node node4, float ratio) {
        this.storage.add(node1, -1.0f);
        this.storage.add(node2, 1.0f);
        this.storage.add(node3, ratio);
        this.storage.add(node4, -ratio);
        return this;
    }

    /**
     * Gives 0.5(node3 + node4) - 0.5(node1 + node2) with constant -offset, so the midpoint of
     * node3 and node4 sits offset above that of node1 and node2.
     */
    public final LinearRow setAverage(Node node1, Node node2, Node node3, Node node4, float offset) {
        this.storage.add(node3, 0.5f);
        this.storage.add(node4, 0.5f);
        this.storage.add(node1, -0.5f);
        this.storage.add(node2, -0.5f);
        this.constant = -offset;
        return this;
    }

    /**
     * Any previous key is first put back as a -1 term, which restores the full equation. The new
     * variable's coefficient c is then removed, and the constant and all remaining coefficients
     * are divided by -c. Example: 0 = 6 + 2x - 3y with setKey(x) gives factor -2, so x = -3 +
     * 1.5y. When -c is 1, the division is skipped.
     */
    final void setKey(Node node) {
        if (this.key != null) {
            this.storage.add(this.key, -1f);
            this.key = null;
        }
        float factor = this.storage.remove(node, true) * -1f;
        this.key = node;
        if (factor == 1f) {
            return;
        }
        this.constant /= factor;

        WeightedVariableList storage = this.storage;
        int currentIndex = storage.head;
        int i = 0;

        while (currentIndex != -1 && i < storage.size) {
            float value = storage.values[currentIndex];
            value /= factor;
            storage.values[currentIndex] = value;
            currentIndex = storage.nextIndices[currentIndex];
            i++;
        }
    }

    @Override
    public final Node chooseVariable(boolean[] avoid) {
        // Delegates to the storage's pivot search, passing the avoid flags and null.
        return this.storage.getPivotCandidate(avoid, null);
    }

    @Override
    public final void clear() {
        this.storage.clear();
        this.key = null;
        this.constant = 0f;
    }

    @Override
    public final void copyFrom(Stats.Row row) {
        if (row instanceof LinearRow) {
            LinearRow other = (LinearRow) row;
            this.key = null;
            this.storage.clear();
            int index = 0;
            while (index < other.storage.size) {
                Node node = other.storage.getVariable(index);
                float value = other.storage.getValueAt(index);
                this.storage.update(node, value, true);
                ++index;
            }
        }
    }

    @Override
    public void addVariable(Node node) {
        float weight = 1f;
        if (node.strength != 1) {
            if (node.strength == 2) {
                weight = 1000f;
            } else if (node.strength == 3) {
                weight = 1000000f;
            } else if (node.strength == 4) {
                weight = 1.0E9f;
            } else if (node.strength == 5) {
                weight = 1.0E12f;
            }
        }
        this.storage.add(node, weight);
    }

    @Override
    public final Node getKey() {
        return this.key;
    }

    @Override
    public String toString() {
        String string = (this.key == null ? "" + "0" : "" + this.key) + " = ";
        boolean hasTerms = false;
        if (this.constant != 0f) {
            string = string + this.constant;
            hasTerms = true;
        }

        WeightedVariableList storage = this.storage;
        int i = 0;
        // Walks by position through getVariable and getValueAt, not along the head chain.
        while (i < storage.size) {
            Node node = storage.getVariable(i);
            if (node != null) {
                float value = storage.getValueAt(i);
                if (value != 0f) {
                    String name = node.toString();
                    if (!hasTerms) {
                        if (value < 0f) {
                            string = string + "- ";
                            value *= -1f;
                        }
                    } else if (value > 0f) {
                        string = string + " + ";
                    } else {
                        string = string + " - ";
                        value *= -1f;
                    }
                    if (value == 1f) {
                        string = string + name;
                    } else {
                        string = string + value + " " + name;
                    }
                    hasTerms = true;
                }
            }
            ++i;
        }
        if (!hasTerms) {
            string = string + "0.0";
        }
        return string;
    }
}
