/*
 * Ties a group of child widgets to one of four own slots, chosen by mode, both in a constraint
 * system and in a track-based pass. configure builds one row per included child between the
 * selected slot and the child's matching slot, then links the selected slot to its opposite slot
 * and to the parent. select fills activeTracks with the children's tracks and points them at the
 * selected track. update then folds those tracks into one value and pushes it to the selected
 * track and its paired slot, so select must run before update for any children to count.
 */
package unnamed;

import java.util.ArrayList;

public final class ModeSelector extends BaseController {
    /**
     * Valid values are 0 to 3. Any other value makes configure, update and select return without
     * doing anything.
     */
    public int mode = 0;

    /**
     * Filled only by select and emptied by reset. It holds one track per included child in the
     * chosen mode.
     */
    private ArrayList<Track> activeTracks = new ArrayList<Track>(4);
    /**
     * When true, every child is included whatever isVisible returns. When false, only visible
     * children are included.
     */
    public boolean includeDisabled = true;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void reset() {
        super.reset();
        activeTracks.clear();
    }

    /**
     * Slot variables are fetched before the mode check, so they exist even when the mode is out of
     * range. Modes 0 and 1 read getKindA and modes 2 and 3 read getKindB, for both the children
     * and the parent.
     */
    @Override
    public final void configure(Stats context) {
        this.slots[0] = slot0;
        this.slots[2] = slot2;
        this.slots[1] = slot1;
        this.slots[3] = slot3;

        for (int i = 0; i < this.slots.length; i++) {
            final Slot slot = this.slots[i];
            slot.variable = context.variableFor(slot);
        }

        if (!(mode >= 0 && mode < 4))
            return;

        final Slot selected = slots[mode];

        // Becomes true if any included child is STRETCH on the mode's axis. A parent marked WRAP
        // on that axis forces it back to false.
        boolean isGreaterThan = false;

        for (int i = 0; i < count; i++) {
            final Widget item = items[i];
            if (includeDisabled || item.isVisible()) {
                if (((mode == 0 || mode == 1) && item.getKindA() == Widget.ItemKind.STRETCH)
                        || ((mode == 2 || mode == 3) && item.getKindB() == Widget.ItemKind.STRETCH)) {
                    isGreaterThan = true;
                    break;
                }
            }
        }

        if (mode == 0 || mode == 1) {
            if (parent.getKindA() == Widget.ItemKind.WRAP)
                isGreaterThan = false;
        } else {
            if (parent.getKindB() == Widget.ItemKind.WRAP)
                isGreaterThan = false;
        }

        // each visible item's slot bounds the selected slot through one row
        for (int i = 0; i < count; i++) {
            final Widget item = items[i];

            if (includeDisabled || item.isVisible()) {
                final Node current = context.variableFor(item.slots[mode]);
                item.slots[mode].variable = current;

                // Modes 0 and 2 build a sum row and modes 1 and 3 build a difference row, each
                // with a fresh zero-strength variable.
                if (mode == 0 || mode == 2) {
                    final Node S5 = selected.variable;
                    LinearRow row = context.newRow();

                    final Node S6 = context.newVariable();
                    S6.strength = 0;

                    row.setSum(S5, current, S6, 0);

                    // Adds the row to itself scaled by the negated, truncated coefficient of S6,
                    // only when some child stretches.
                    if (isGreaterThan)
                        context.addRowScaled(row, (int) (row.storage.get(S6) * -1), 1);

                    context.addRow(row);
                } else {
                    final Node S5 = selected.variable;
                    LinearRow row = context.newRow();

                    final Node S6 = context.newVariable();
                    S6.strength = 0;
                    row.setDifference(S5, current, S6, 0);

                    if (isGreaterThan)
                        context.addRowScaled(row, (int) (row.storage.get(S6) * -1), 1);

                    context.addRow(row);

                }
            }
        }

        // Each branch ties the selected slot to its paired slot. Without a stretching child it
        // also ties the selected slot to one parent slot.
        if (mode == 0) {
            context.addConstraint(slot1.variable, slot0.variable, 0, 6);
            if (isGreaterThan == false)
                context.addConstraint(slot0.variable, parent.slot1.variable, 0, 5);
        } else if (mode == 1) {
            context.addConstraint(slot0.variable, slot1.variable, 0, 6);
            if (isGreaterThan == false)
                context.addConstraint(slot0.variable, parent.slot0.variable, 0, 5);
        } else if (mode == 2) {
            context.addConstraint(slot3.variable, slot2.variable, 0, 6);
            if (isGreaterThan == false)
                context.addConstraint(slot2.variable, parent.slot3.variable, 0, 5);
        } else if (mode == 3) {
            context.addConstraint(slot2.variable, slot3.variable, 0, 6);
            if (isGreaterThan == false)
                context.addConstraint(slot2.variable, parent.slot2.variable, 0, 5);
        }
    }

    /**
     * Modes 0 and 2 keep the smallest track value, starting from Float.MAX_VALUE. Modes 1 and 3
     * keep the largest, starting from 0. For values 3 and 7, mode 0 gives 3 and mode 1 gives 7. In
     * mode 1, values that are all negative leave best at 0 and bestNext null.
     */
    @Override
    public final void update() {
        Track target;
        float best = Float.MAX_VALUE;
        Track bestNext = null;

        if (mode == 0) {
            target = slot0.track;
        } else if (mode == 1) {
            target = slot1.track;
            best = 0;
        } else if (mode == 2) {
            target = slot2.track;
        } else if (mode == 3) {
            target = slot3.track;
            best = 0;
        } else
            return;

        final int S = activeTracks.size();
        for (int i = 0; i < S; i++) {
            final Track next = activeTracks.get(i);
            // A single track whose state is not 1 stops the whole update, so nothing is committed.
            if (next.state != 1)
                return;

            if (mode == 0 || mode == 2) {
                if (next.value < best) {
                    best = next.value;
                    bestNext = next.next;
                }
            } else {
                if (next.value > best) {
                    best = next.value;
                    bestNext = next.next;
                }
            }
        }

        if (Stats.getStats() != null)
            ++Stats.getStats().count;
        target.next = bestNext;
        target.value = best;

        target.commit();

        // The paired slot (0 with 1, 2 with 3) receives the same value and next track as the
        // target.
        if (mode == 0)
            slot1.track.link(bestNext, best);
        else if (mode == 1)
            slot0.track.link(bestNext, best);
        else if (mode == 2)
            slot3.track.link(bestNext, best);
        else if (mode == 3)
            slot2.track.link(bestNext, best);

    }

    /**
     * Nothing happens without a parent, or when the parent, cast to Panel, does not support 2.
     */
    @Override
    public final void select(int dependencyType) {
        if (parent == null)
            return;

        if (!((Panel) parent).supports(2))
            return;

        Track results;
        if (mode == 0) {
            results = slot0.track;
        } else if (mode == 1) {
            results = slot1.track;
        } else if (mode == 2) {
            results = slot2.track;
        } else if (mode == 3) {
            results = slot3.track;
        } else {
            return;
        }
        results.priority = 5;

        // The two tracks on the other axis are reset with a null link and 0.
        if (mode == 0 || mode == 1) {
            slot2.track.link(null, 0);
            slot3.track.link(null, 0);
        } else {
            slot0.track.link(null, 0);
            slot1.track.link(null, 0);
        }

        // Cleared before refilling so that repeated calls do not add a child twice. Children with
        // no track for the mode are skipped.
        activeTracks.clear();

        for (int i = 0; i < count; i++) {
            final Widget item = items[i];
            if (includeDisabled || item.isVisible()) {
                Track next = null;
                if (mode == 0) {
                    next = item.slot0.track;
                } else if (mode == 1) {
                    next = item.slot1.track;
                } else if (mode == 2) {
                    next = item.slot2.track;
                } else if (mode == 3) {
                    next = item.slot3.track;
                }

                if (next == null)
                    continue;

                activeTracks.add(next);
                next.setTarget(results);
            }
        }
    }
}
