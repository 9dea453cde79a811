/*
 * Holds one row's variable coefficients as a singly linked list stored in three parallel arrays:
 * variable ids, next indices and values. New entries are linked after the last entry with a
 * smaller id, which keeps the chain sorted by id. tail and full track where the next free slot is,
 * removed slots are marked with id -1, and all arrays double in size when no slot is left. Each
 * link or unlink updates the Node's referenceCount and its row membership through addToRow and
 * removeFromRow. Ids are mapped back to nodes through system.viewFactories. Every walk is capped
 * at size steps.
 */
package unnamed;

import java.util.Arrays;

public final class WeightedVariableList {

    final LinearRow owner;
    final Solver system;

    /**
     * Number of linked entries. It can be smaller than the number of used array slots.
     */
    int size = 0;
    private int capacity = 8;
    private Node pinnedVariable = null;

    int[] variableIds;
    int[] nextIndices;
    float[] values;
    /**
     * Array index of the first entry, or -1 when the list is empty.
     */
    int head = -1;

    /**
     * Highest slot handed out while not full. Once full, it points at the most recently freed
     * slot.
     */
    private int tail = -1;
    private boolean full = false;

    WeightedVariableList(LinearRow row, Solver system) {
        variableIds = new int[capacity];
        nextIndices = new int[capacity];
        values = new float[capacity];
        this.owner = row;
        this.system = system;
    }

    /**
     * Add or update a variable in this row.
     *
     * @param node  value to add or update
     * @param value value to add to this row
     */
    public final void add(Node node, float value) {
        // A zero coefficient means the variable drops out of the row, so it is removed instead of
        // stored.
        if (value == 0f) {
            remove(node, true);
            return;
        }
        int index = head;
        int prev = -1;
        // Empty list: slot 0 becomes the sole entry and tail moves from -1 to 0.
        if (index == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = node.id;
            nextIndices[head] = -1;
            node.referenceCount++;
            node.addToRow(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int countDown = 0;
        // An existing entry is overwritten, not summed, and keeps its place in the chain.
        // Meanwhile prev ends at the last entry with a smaller id, which is the insert point.
        while (index != -1 && countDown < size) {
            if (variableIds[index] == node.id) {
                values[index] = value;
                return;
            }
            if (variableIds[index] < node.id) {
                prev = index;
            }
            index = nextIndices[index];
            countDown++;
        }
        // Slot choice in order of preference: the slot after tail, then the freed slot at tail,
        // then a linear scan for any -1 slot. Otherwise there is no room.
        int availableSlot = -1;
        if (!full) {
            availableSlot = tail + 1;
        } else {
            if (variableIds[tail] == -1) {
                availableSlot = tail;
            } else {
                availableSlot = variableIds.length;
            }
        }
        if (availableSlot >= variableIds.length) { // if all slots occupied
            if (size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        availableSlot = i;
                        break;
                    }
                }
            }
        }
        // Growth example: all 8 slots in use, no -1 slot, so availableSlot is 8. Capacity becomes
        // 16, tail becomes 7, and the new entry goes into slot 8.
        if (availableSlot >= variableIds.length) {
            availableSlot = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableSlot - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableSlot] = node.id;
        values[availableSlot] = value;
        // Linking after prev keeps ids ascending. With no smaller id, the entry becomes the new
        // head.
        if (prev != -1) {
            nextIndices[availableSlot] = nextIndices[prev];
            nextIndices[prev] = (int) availableSlot;
        } else {
            nextIndices[availableSlot] = head;
            head = availableSlot;
        }
        node.referenceCount++;
        node.addToRow(owner);
        size++;
        if (!full) {
            tail++;
        }
        // full becomes true once the entry count reaches the array length, even if tail has not
        // reached the end.
        if (size >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
        return;
    }

    /**
     * Like add, but the value is added to an existing coefficient instead of replacing it. A zero
     * value changes nothing. checkContains decides whether the node is also detached from this row
     * when its coefficient cancels to zero.
     */
    final void update(Node node, float value, boolean checkContains) {
        if (value == 0f) {
            return;
        }
        int index = head;
        int prev = -1;
        if (index == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = node.id;
            nextIndices[head] = -1;
            node.referenceCount++;
            node.addToRow(owner);
            size++;
            if (!full) {
                tail++;
                if (tail >= variableIds.length) {
                    full = true;
                    tail = variableIds.length - 1;
                }
            }
            return;
        }
        int countDown = 0;
        while (index != -1 && countDown < size) {
            if (variableIds[index] == node.id) {
                values[index] += value;
                // Exact cancellation unlinks the entry. For example, a stored 2 plus -2 removes
                // the variable from the row.
                if (values[index] == 0) {
                    if (index == head) {
                        head = nextIndices[index];
                    } else {
                        nextIndices[prev] = nextIndices[index];
                    }
                    if (checkContains) {
                        node.removeFromRow(owner);
                    }
                    // When full, the freed index becomes the slot offered to the next insert.
                    if (full) {
                        tail = index;
                    }
                    node.referenceCount--;
                    size--;
                }
                return;
            }
            if (variableIds[index] < node.id) {
                prev = index;
            }
            index = nextIndices[index];
            countDown++;
        }
        // Slot choice and growth below follow the same steps as in add.
        int availableSlot = -1;
        if (!full) {
            availableSlot = tail + 1;
        } else {
            if (variableIds[tail] == -1) {
                availableSlot = tail;
            } else {
                availableSlot = variableIds.length;
            }
        }
        if (availableSlot >= variableIds.length) { // if all slots occupied
            if (size < variableIds.length) {
                for (int i = 0; i < variableIds.length; i++) {
                    if (variableIds[i] == -1) {
                        availableSlot = i;
                        break;
                    }
                }
            }
        }
        if (availableSlot >= variableIds.length) {
            availableSlot = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableSlot - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableSlot] = node.id;
        values[availableSlot] = value;
        if (prev != -1) {
            nextIndices[availableSlot] = nextIndices[prev];
            nextIndices[prev] = (int) availableSlot;
        } else {
            nextIndices[availableSlot] = head;
            head = availableSlot;
        }
        node.referenceCount++;
        node.addToRow(owner);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
        return;
    }

    /**
     * Unlinks the variable and returns the coefficient it had, or 0 when it is absent.
     * removeFromView controls whether the node is also detached from this row. A pinned node is
     * unpinned either way.
     */
    public final float remove(Node node, boolean removeFromView) {
        if (pinnedVariable == node) {
            pinnedVariable = null;
        }
        int index = head;
        int prev = -1;
        if (index == -1) {
            return 0f;
        }
        int countDown = 0;
        while (index != -1 && countDown < size) {
            if (variableIds[index] == node.id) {
                if (index == head) {
                    head = nextIndices[index];
                } else {
                    nextIndices[prev] = nextIndices[index];
                }
                if (removeFromView) {
                    node.removeFromRow(owner);
                }
                node.referenceCount--;
                size--;
                // Marks the slot free so that the insert paths' scan for -1 can reuse it.
                variableIds[index] = -1;
                if (full) {
                    tail = index;
                }
                return values[index];
            }
            prev = index;
            index = nextIndices[index];
            countDown++;
        }
        return 0f;
    }

    /**
     * Detaches every listed node from this row, then resets the list to empty. The array contents
     * stay as they were but can no longer be reached.
     */
    public final void clear() {
        int index = head;
        int countDown = 0;
        while (index != -1 && countDown < size) {
            // system.viewFactories maps a stored id back to its Node; a null entry is skipped.
            Node node = system.viewFactories[variableIds[index]];
            if (node != null) {
                node.removeFromRow(owner);
            }
            index = nextIndices[index];
            countDown++;
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    /**
     * True when the node is referenced by at most one row entry.
     */
    static boolean hasSingleReference(Node node) {
        return node.referenceCount <= 1;
    }

    /**
     * Replaces the variable sourceRow.key with sourceRow's expression. Its coefficient is removed,
     * each term of sourceRow is merged in scaled by that coefficient, and sourceRow's constant,
     * scaled the same way, is added to fromRow.
     */
    final void addFromRow(LinearRow fromRow, LinearRow sourceRow) {
        int index = head;
        int countDown = 0;
        while (index != -1 && countDown < size) {
            if (variableIds[index] == sourceRow.key.id) {
                float value = values[index];
                remove(sourceRow.key, false);
                WeightedVariableList definition = (WeightedVariableList) sourceRow.storage;
                int romIndex = definition.head;
                int romCount = 0;
                while (romIndex != -1 && romCount < definition.size) {
                    Node node = system.viewFactories[definition.variableIds[romIndex]];
                    // Passing false keeps row membership unchanged when a merged term cancels out.
                    update(node, definition.values[romIndex] * value, false);
                    romIndex = definition.nextIndices[romIndex];
                    romCount++;
                }
                fromRow.constant += sourceRow.constant * value;
                // Removing and merging relink the chain, so the walk starts over from head. This
                // ends only once sourceRow.key is absent.
                index = head; // marking our element as taken will
                countDown = 0; // have modified the order. jump to 0
            } else {
                index = nextIndices[index];
                countDown++;
            }
        }
    }

    /**
     * For each variable that has a rowIndex, its entry is replaced by that row's expression scaled
     * by the coefficient. That row's constant also goes into fromRow, and the row's key is
     * detached from fromRow. Rows marked isNew add only their constant.
     */
    final void substitute(LinearRow fromRow, LinearRow[] rows) {
        int index = head;
        int countDown = 0;
        while (index != -1 && countDown < size) {
            Node node = system.viewFactories[variableIds[index]];
            if (node.rowIndex != -1) {
                float value = values[index];
                remove(node, true);
                LinearRow row = rows[node.rowIndex];
                if (!row.isNew) {
                    WeightedVariableList definition = (WeightedVariableList) row.storage;
                    int romIndex = definition.head;
                    int romCount = 0;
                    while (romIndex != -1 && romCount < definition.size) {
                        Node n = system.viewFactories[definition.variableIds[romIndex]];
                        update(n, definition.values[romIndex] * value, true);
                        romIndex = definition.nextIndices[romIndex];
                        romCount++;
                    }
                }
                fromRow.constant += row.constant * value;
                row.key.removeFromRow(fromRow);
                // The restart is needed because the chain was relinked. Substituted variables are
                // removed, so the loop ends once none with a rowIndex remain.
                index = head;// marking our element as taken will
                countDown = 0; // have modified the order. jump to 0
            } else {
                index = nextIndices[index];
                countDown++;
            }
        }
    }

    /**
     * Picks the SLACK or ERROR variable with the most negative coefficient. Entries flagged in
     * avoid and mFreeVariable are skipped. Because minimum starts at 0, non-negative coefficients
     * never qualify. Example: coefficients -1 and -3 give the -3 variable. Returns null when there
     * is no candidate.
     */
    final Node getPivotCandidate(boolean[] avoid, Node mFreeVariable) {
        int index = head;
        int countDown = 0;
        Node candidate = null;
        float minimum = 0f;
        while (index != -1 && countDown < size) {
            if (values[index] < 0) {
                Node node = system.viewFactories[variableIds[index]];
                if (avoid == null || !avoid[node.id]) {
                    if (node != mFreeVariable
                            && (node.type == Node.VariableType.SLACK || node.type == Node.VariableType.ERROR)) {
                        if (values[index] < minimum) {
                            minimum = values[index];
                            candidate = node;
                        }
                    }
                }
            }
            index = nextIndices[index];
            countDown++;
        }
        return candidate;
    }

    /**
     * index is a position in chain order, not an array slot, so this walks up to index steps. It
     * returns null when the position is out of range.
     */
    final Node getVariable(int index) {
        int nextIndex = head;
        int countDown = 0;
        while (nextIndex != -1 && countDown < size) {
            if (countDown == index) {
                return system.viewFactories[variableIds[nextIndex]];
            }
            nextIndex = nextIndices[nextIndex];
            countDown++;
        }
        return null;
    }

    /**
     * Positional counterpart of getVariable; it returns 0 when the position is out of range.
     */
    final float getValueAt(int index) {
        int nextIndex = head;
        int countDown = 0;
        while (nextIndex != -1 && countDown < size) {
            if (countDown == index) {
                return values[nextIndex];
            }
            nextIndex = nextIndices[nextIndex];
            countDown++;
        }
        return 0f;
    }

    /**
     * A variable missing from the row reads as coefficient 0.
     */
    public final float get(Node variable) {
        int index = head;
        int countDown = 0;
        while (index != -1 && countDown < size) {
            if (variableIds[index] == variable.id) {
                return values[index];
            }
            index = nextIndices[index];
            countDown++;
        }
        return 0f;
    }

    @Override
    public final String toString() {
        // Produces the chain in order as " -> value : node" segments, and an empty string when the
        // list is empty.
        String str = "";
        int index = head;
        int countDown = 0;
        while (index != -1 && countDown < size) {
            str += " -> ";
            str += values[index] + " : ";
            str += system.viewFactories[variableIds[index]];
            index = nextIndices[index];
            countDown++;
        }
        return str;
    }
}
