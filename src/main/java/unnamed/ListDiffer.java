/*
 * Replaces an ItemList's rows and reports to the adapter only the inserts, removals, moves and
 * changes that DiffUtil finds between the old and new rows. The diff is computed on copies first,
 * then the list is rewritten, and the updates are sent last, shifted by the section's offset, so
 * the adapter already holds the new rows when it is told. The method uses ItemList's
 * package-visible fields and returns the same list.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets a section's rows to a new list and tells its adapter only what changed: rows are matched by
 * identifier, and a matched row whose contents differ (equals) is told as changed.
 */
public final class ListDiffer {
    private ListDiffer() { }

    public static <Item extends AdapterItem> ItemList<Item> set(final ItemList<Item> list, List<? extends Item> items) {
        // Both copies are taken before the list is cleared, so the callback still sees the old
        // rows while DiffUtil runs, and later edits to the caller's list cannot change the diff.
        final List<Item> before = new ArrayList<>(list.items);
        final List<Item> after = new ArrayList<>(items);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override public int getOldListSize() {
                return before.size();
            }

            @Override public int getNewListSize() {
                return after.size();
            }

            @Override public boolean areItemsTheSame(int oldPosition, int newPosition) {
                // Rows with equal identifiers count as one row, so DiffUtil can report them as
                // moved or changed instead of removed and inserted.
                return before.get(oldPosition).getIdentifier() == after.get(newPosition).getIdentifier();
            }

            @Override public boolean areContentsTheSame(int oldPosition, int newPosition) {
                // A matched row whose equals is false is reported as changed;
                // LocalImageMessageItem's equals includes its status, so a status change alone
                // rebinds that row.
                return before.get(oldPosition).equals(after.get(newPosition));
            }
        });
        list.items.clear();
        list.items.addAll(after);
        if (list.adapter != null) {
            final ItemAdapter<?> adapter = list.adapter;
            // The offset is read once, after the rewrite; DiffUtil positions are local, so a
            // removal at 1 in a section at offset 10 is reported at 11.
            final int offset = list.getGlobalPosition(0);
            result.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override public void onInserted(int position, int count) {
                    adapter.notifyItemRangeInserted(offset + position, count);
                }

                @Override public void onRemoved(int position, int count) {
                    adapter.notifyItemRangeRemoved(offset + position, count);
                }

                @Override public void onMoved(int fromPosition, int toPosition) {
                    adapter.notifyItemMoved(offset + fromPosition, offset + toPosition);
                }

                // DiffUtil's default getChangePayload returns null, so changed rows arrive here
                // without a payload.
                @Override public void onChanged(int position, int count, @Nullable Object payload) {
                    adapter.notifyItemRangeChanged(offset + position, count, payload);
                }
            });
        }
        return list;
    }
}
