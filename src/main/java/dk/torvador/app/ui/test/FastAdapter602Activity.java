/*
 * Drives a RecyclerView from an ItemList through ItemAdapter, then replaces the list contents five
 * times in quick succession via ListDiffer.set. Items carry only an id and a view type, and their
 * holders bind nothing, so what changes on screen comes only from how the list changes. The first
 * four calls pass the same 24-entry list, which holds id 442 twice. The fifth passes a 13-entry
 * list that drops the second 442 and the ten ids from 398 to 316.
 */
package dk.torvador.app.ui.test;

import dk.torvador.app.R;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdapterRow;
import unnamed.AdapterItem;
import unnamed.BaseViewModelActivity;
import unnamed.BindingCallbacks;
import unnamed.ItemAdapter;
import unnamed.ItemList;
import unnamed.ListDiffer;

public class FastAdapter602Activity extends BaseViewModelActivity {

    @BindView(R.id.fast_adapter602_recycler_view) RecyclerView recyclerView;
    /**
     * Shared between the adapter created in onCreate and every batch method; each batch hands it
     * to ListDiffer.set together with the new list.
     */
    private ItemList<Item> items;

    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        items = new ItemList<>();
        final ItemAdapter fastAdapterHelper = ItemAdapter.create(items);
        // Each callback runs the base behaviour first, then assembles a text describing the call
        // and its arguments.
        fastAdapterHelper.bindingCallbacks = new BindingCallbacks() {
            @Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, List<Object> payloads) {
                super.onBindViewHolder(viewHolder, position, payloads);
                new StringBuilder("onBindViewHolder() called with: viewHolder = [").append(viewHolder).append("], position = [")
                        .append(position).append("], payloads = [").append(payloads).append("]");
            }

            @Override public final void onUnbindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                super.onUnbindViewHolder(viewHolder, position);
                new StringBuilder("unBindViewHolder() called with: viewHolder = [").append(viewHolder).append("], position = [")
                        .append(position).append("]");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        // Fixed size lets the RecyclerView skip re-measuring itself when the item set changes,
        // since its own size does not depend on the adapter contents.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(fastAdapterHelper);
        // Ids may repeat: 442 sits at positions 0 and 1. Types range from 0 to 4 and decide which
        // view type each row reports.
        final List<Item> firstList = new ArrayList<Item>() {{
            add(new Item(442, 0));
            add(new Item(442, 0));
            add(new Item(426, 1));
            add(new Item(424, 0));
            add(new Item(422, 2));
            add(new Item(420, 0));
            add(new Item(414, 0));
            add(new Item(412, 1));
            add(new Item(410, 0));
            add(new Item(408, 0));
            add(new Item(406, 3));
            add(new Item(15, 4));
            add(new Item(398, 2));
            add(new Item(382, 0));
            add(new Item(378, 0));
            add(new Item(376, 0));
            add(new Item(364, 2));
            add(new Item(354, 0));
            add(new Item(342, 0));
            add(new Item(340, 0));
            add(new Item(318, 2));
            add(new Item(316, 0));
            add(new Item(5, 4));
            add(new Item(7, 4));
        }};
        final List<Item> secondList = new ArrayList<Item>() {{
            add(new Item(442, 0));
            add(new Item(426, 1));
            add(new Item(424, 0));
            add(new Item(422, 2));
            add(new Item(420, 0));
            add(new Item(414, 0));
            add(new Item(412, 1));
            add(new Item(410, 0));
            add(new Item(408, 0));
            add(new Item(406, 3));
            add(new Item(15, 4));
            add(new Item(5, 4));
            add(new Item(7, 4));
        }};
        // Handler() binds to the main looper here because onCreate runs on the main thread. The
        // five calls are queued 10 ms apart, from 500 to 540 ms, so they run in this order, each
        // after the previous one has returned.
        new Handler().postDelayed(() -> addFirstBatch(firstList), 500);
        new Handler().postDelayed(() -> addSecondBatch(firstList), 510);
        new Handler().postDelayed(() -> addThirdBatch(firstList), 520);
        new Handler().postDelayed(() -> addFourthBatch(firstList), 530);
        // Only this last call uses secondList, shrinking the list from 24 to 13 entries.
        new Handler().postDelayed(() -> addFifthBatch(secondList), 540);
    }

    private void addFirstBatch(List<Item> items) {
        ListDiffer.set(this.items, items);
    }

    private void addSecondBatch(List<Item> items) {
        ListDiffer.set(this.items, items);
    }

    private void addThirdBatch(List<Item> items) {
        ListDiffer.set(this.items, items);
    }

    private void addFourthBatch(List<Item> items) {
        ListDiffer.set(this.items, items);
    }

    private void addFifthBatch(List<Item> items) {
        ListDiffer.set(this.items, items);
    }

    @Override public final int getLayoutRes() {
        return R.layout.activity_fast_adapter602;
    }

    public static final class Item extends AdapterRow {

        private final int type;

        /**
         * The id goes to the inherited identifier, and the row type stays fixed for the item's
         * lifetime.
         */
        Item(long id, int type) {
            setIdentifier(id);
            this.type = type;
        }

        @Override public int getType() {
            return type;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override public int getLayoutRes() {
            return R.layout.item_fast_adapter602;
        }

        /**
         * Every row inflates the same layout and binds no data, so rows look identical whatever
         * their id or type.
         */
        public static final class ItemViewHolder extends ItemAdapter.ItemViewHolder {

            public ItemViewHolder(View view) {
                super(view);
            }

            @Override public void bindView(AdapterItem item, List payloads) {

            }

            @Override public void unbindView(AdapterItem item) {

            }
        }
    }
}
