/*
 * Exercises the sectioned list adapter: an ItemAdapter over ItemList sections, updates through
 * ListDiffer, view binding, click hooks and the selection extension. Each test starts with a
 * header section holding one row (id 100) and an empty rows section, so every row in that section
 * sits one place lower in the adapter. Row, Holder and Changes are small test doubles: Row adds
 * its text to the base equality, Holder records the texts it binds, and Changes records observer
 * notifications as strings. layOut attaches the adapter to a real RecyclerView and lays it out at
 * 100 by 500, so rows get view holders and can be clicked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.torvador.app.ui.common.adapters.CheckItem;

@RunWith(RobolectricTestRunner.class)
public class ListFrameworkTest {

    /** A row whose contents are its text; equal ids with other texts are the same row, changed. */
    static final class Row extends AdapterRow<Row, Holder> {
        /**
         * Compared in equals, so a new text under the same id reports a changed row instead of a
         * removal and an insertion.
         */
        final String text;

        Row(long id, String text) {
            setIdentifier(id);
            this.text = text;
        }

        @Override public Holder createViewHolder(View view) {
            return new Holder(view);
        }

        /**
         * The row view is built in code with a fixed 10-pixel height, so every row fits in the
         * 500-pixel layout.
         */
        @Override public Holder getViewHolder(ViewGroup parent) {
            FrameLayout view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
            return createViewHolder(view);
        }

        @Override public int getType() {
            return 1;
        }

        @Override public int getLayoutRes() {
            return 0;
        }

        @Override public boolean equals(Object o) {
            // Adds the text to the base comparison, while hashCode stays on the base value, so
            // rows that differ only in text still hash alike.
            return super.equals(o) && text.equals(((Row) o).text);
        }

        @Override public int hashCode() {
            return super.hashCode();
        }
    }

    static final class Holder extends ItemAdapter.ItemViewHolder<Row> {
        final List<String> bound = new ArrayList<>();

        Holder(View view) {
            super(view);
        }

        /**
         * Payloads are ignored, and every bind appends the row's text so a test can see what was
         * bound.
         */
        @Override public void bindView(Row item, List<Object> payloads) {
            bound.add(item.text);
        }
    }

    /** Records what the adapter tells its observers. */
    static final class Changes extends RecyclerView.AdapterDataObserver {
        final List<String> events = new ArrayList<>();

        @Override public void onChanged() {
            events.add("all");
        }

        @Override public void onItemRangeChanged(int start, int count, Object payload) {
            events.add("changed " + start + "+" + count);
        }

        @Override public void onItemRangeInserted(int start, int count) {
            events.add("inserted " + start + "+" + count);
        }

        @Override public void onItemRangeRemoved(int start, int count) {
            events.add("removed " + start + "+" + count);
        }

        @Override public void onItemRangeMoved(int from, int to, int count) {
            // The count is left out of move events.
            events.add("moved " + from + ">" + to);
        }
    }

    private ItemList<Row> header;
    private ItemList<Row> rows;
    private ItemAdapter<Row> adapter;
    private RecyclerView recyclerView;

    @Before
    public void setUp() {
        header = new ItemList<>();
        rows = new ItemList<>();
        // Sections are passed in order, header first, which fixes their global offsets; the second
        // argument is left null.
        adapter = ItemAdapter.create(Arrays.asList(header, rows), null);
        // The header row is added before any observer is registered, so its insertion never
        // appears among the recorded events.
        header.add(new Row(100, "header"));
    }

    private RecyclerView.ViewHolder layOut() {
        Context context = RuntimeEnvironment.getApplication();
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 100, 500);
        // Position 1 is the first row of the rows section, just after the header.
        return recyclerView.findViewHolderForAdapterPosition(1);
    }

    private View rowView(int position) {
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void diffKeepsRowsByIdAndTellsOnlyTheChangesAtTheSectionOffset() {
        // This first set fills the section before the observer is registered, so only the second
        // set's notifications are recorded.
        ListDiffer.set(rows, Arrays.asList(new Row(1, "a"), new Row(2, "b"), new Row(3, "c")));
        Changes changes = new Changes();
        adapter.registerAdapterDataObserver(changes);

        ListDiffer.set(rows, Arrays.asList(new Row(1, "a"), new Row(2, "b2"), new Row(4, "d")));

        // Worked case: the header is at 0 and a, b, c sit at 1 to 3. Id 3 is gone, so position 3
        // is removed; id 4 is new and is inserted at 3; id 2 keeps its place but its text changed,
        // so position 2 is reported as changed. Row 1 is equal and reports nothing.
        assertEquals(Arrays.asList("removed 3+1", "inserted 3+1", "changed 2+1"), changes.events);
        assertEquals(4, adapter.getItemCount());
        assertEquals("b2", adapter.getItem(2).text);
        // getPosition looks a row up by id and returns its global position, or -1 when the id is
        // absent; getGlobalPosition and positionOf convert between the section's local index and
        // that global position.
        assertEquals(3, adapter.getPosition(4));
        assertEquals(2, rows.getGlobalPosition(1));
        assertEquals(1, rows.positionOf(2));
        assertEquals(-1, adapter.getPosition(3));
        // Item ids come from the rows' identifiers.
        assertEquals(4L, adapter.getItemId(3));
    }

    @Test
    public void aTickedCheckRowIsTheSameRowWithChangedContents() {
        CheckItem before = new CheckItem(7, "Site");
        CheckItem after = new CheckItem(7, "Site");
        // Same id and name and only checked differs, so the diff reports one change at 0 and the
        // section then holds the ticked object.
        after.checked = true;
        ItemList<CheckItem> sites = new ItemList<>();
        // A single-section adapter, so its positions equal the section's own.
        ItemAdapter<CheckItem> siteAdapter = ItemAdapter.create(sites);
        ListDiffer.set(sites, Collections.singletonList(before));
        Changes changes = new Changes();
        siteAdapter.registerAdapterDataObserver(changes);

        ListDiffer.set(sites, Collections.singletonList(after));

        assertEquals(Collections.singletonList("changed 0+1"), changes.events);
        assertTrue(sites.get(0).checked);
    }

    @Test
    public void sameListTellsNothing() {
        ListDiffer.set(rows, Arrays.asList(new Row(1, "a"), new Row(2, "b")));
        Changes changes = new Changes();
        adapter.registerAdapterDataObserver(changes);

        // These are equal new objects rather than the same instances, and equality alone keeps the
        // diff silent.
        ListDiffer.set(rows, Arrays.asList(new Row(1, "a"), new Row(2, "b")));

        assertEquals(Collections.emptyList(), changes.events);
    }

    @Test
    public void bindingGoesToTheHolderAndThroughBindingCallbacks() {
        rows.add(new Row(1, "a"));
        final List<Integer> told = new ArrayList<>();
        adapter.bindingCallbacks = new BindingCallbacks() {
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
                // Calling super keeps the default binding into the holder; the callback only
                // records the position on top of it.
                super.onBindViewHolder(viewHolder, position, payloads);
                told.add(position);
            }
        };

        Holder holder = (Holder) layOut();

        assertEquals(Collections.singletonList("a"), holder.bound);
        // The row is at global position 1 because the header comes first.
        assertTrue(told.contains(1));
    }

    @Test
    public void clickHooksRunInOrderUntilAFilterStopsThem() {
        // Hooks run in the order they were added. For row a every hook runs and the click listener
        // fires; for row b the filter returns true, which stops the later hook and the click
        // listener.
        rows.add(new Row(1, "a"), new Row(2, "b"));
        final List<String> clicks = new ArrayList<>();
        adapter.addEventHook(new ItemClickHook<Row>() {
            @Override public View getClickView(RecyclerView.ViewHolder viewHolder) {
                return viewHolder.itemView;
            }

            @Override public void onClick(View view, int position, ItemAdapter a, Row item) {
                clicks.add("first " + position + " " + item.text);
            }
        }).addEventHook(new ItemClickFilter<Row>() {
            @Override public View getClickView(RecyclerView.ViewHolder viewHolder) {
                return viewHolder.itemView;
            }

            @Override public boolean filter(int position, ItemAdapter a, Row item) {
                return item.text.equals("b");
            }
        }).addEventHook(new ItemClickHook<Row>() {
            @Override public View getClickView(RecyclerView.ViewHolder viewHolder) {
                return viewHolder.itemView;
            }

            @Override public void onClick(View view, int position, ItemAdapter a, Row item) {
                clicks.add("second " + position);
            }
        });
        final List<Integer> rowClicks = new ArrayList<>();
        adapter.clickListener = (view, section, item, position) -> rowClicks.add(position);
        layOut();

        rowView(1).performClick();
        rowView(2).performClick();

        // Positions are global, so row a is 1 and row b is 2; the click listener saw only position
        // 1.
        assertEquals(Arrays.asList("first 1 a", "second 1", "first 2 b"), clicks);
        assertEquals(Collections.singletonList(1), rowClicks);
    }

    @Test
    public void longClickHookConsumesTheLongClick() {
        rows.add(new Row(1, "a"));
        final List<Long> longClicked = new ArrayList<>();
        adapter.addEventHook(new ItemLongClickHook<Row>() {
            @Override public View getClickView(RecyclerView.ViewHolder viewHolder) {
                return viewHolder.itemView;
            }

            @Override public boolean onLongClick(View view, int position, ItemAdapter a, Row item) {
                longClicked.add(item.getIdentifier());
                // Returning true consumes the long click, and performLongClick reports that result
                // back.
                return true;
            }
        });
        layOut();

        assertTrue(rowView(1).performLongClick());
        assertEquals(Collections.singletonList(1L), longClicked);
    }

    @Test
    public void rowClickTogglesSelectionUnlessConsumedOrDisabled() {
        Row first = new Row(1, "a");
        Row second = new Row(2, "b");
        rows.add(first, second);
        adapter.enableSelection();
        // Every row counts as selectable, so selection depends on click handling alone.
        adapter.isItemSelectable = (view, section, item, position) -> true;
        SelectExtension<Row> selection = adapter.getExtension(SelectExtension.class);
        layOut();

        rowView(1).performClick();
        assertTrue(first.isSelected());
        // Selections hold global positions, so the first row is reported as 1.
        assertEquals(Collections.singleton(1), selection.getSelections());

        rowView(1).performClick();
        assertFalse(first.isSelected());

        // A click listener that returns true consumes the click before selection can toggle.
        adapter.clickListener = (view, section, item, position) -> true;
        rowView(2).performClick();
        assertFalse(second.isSelected());

        adapter.clickListener = null;
        // With the listener cleared, a disabled row is still not toggled.
        adapter.isItemEnabled = (view, section, item, position) -> false;
        rowView(2).performClick();
        assertFalse(second.isSelected());
    }

    @Test
    public void selectionTogglesDeselectsAllAndSurvivesSavedState() {
        rows.add(new Row(1, "a"), new Row(2, "b"), new Row(3, "c"));
        adapter.enableSelection();
        SelectExtension<Row> selection = adapter.getExtension(SelectExtension.class);

        // toggle and select work by global position: 1 is row a and 3 is row c.
        selection.toggle(1);
        selection.select(3);
        assertEquals(new ArrayList<>(Arrays.asList(1, 3)), new ArrayList<>(selection.getSelections()));
        android.os.Bundle state = adapter.saveInstanceState(null);

        selection.deselectAll();
        assertTrue(selection.getSelections().isEmpty());

        // Restoring marks the saved rows selected on the items themselves, not only in the
        // selection set.
        adapter.restoreState(state);
        assertEquals(2, selection.getSelectedItems().size());
        assertTrue(rows.get(0).isSelected() && rows.get(2).isSelected());
    }
}
