/*
 * Shows one long sample paragraph in a vertical RecyclerView, with a ReadMoreTextView in each row.
 * The activity builds a plain RecyclerView.Adapter over a string list. Each created holder binds
 * its text view and installs the more and less spans, and binding a position just sets that
 * position's string as the text.
 */
package dk.torvador.app.ui.test;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lsjwzh.widget.text.ReadMoreTextView;

import dk.torvador.app.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewModelActivity;

public class FastTextViewRecyclerTestActivity extends BaseViewModelActivity {

    @BindView(R.id.fast_text_view_recycler_test_recycler_view) RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // recyclerView must already be bound once super.onCreate returns, because it is used right
        // here.
        recyclerView.setHasFixedSize(true);
        Adapter adapter = new Adapter(new ArrayList<String>() {{
            add("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud " +
                    "exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa " +
                    "qui officia deserunt mollit anim id est laborum.");
        }});
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override public final int getLayoutRes() {
        return R.layout.activity_fast_text_view_recycler_test;
    }

    public static final class Adapter extends RecyclerView.Adapter {

        /**
         * The constructor copies the given strings into this list, so later changes to the
         * caller's list do not reach the adapter.
         */
        private final List<String> items = new ArrayList<>();

        Adapter(List<String> items) {
            this.items.addAll(items);
        }

        @Override public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // Inflated with attachToRoot false, since the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_text_view_recycler_test_text, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
            ViewHolder holder = (ViewHolder) viewHolder;
            String item = items.get(position);
            holder.readMoreTextView.setText(item);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.read_more_text_view) ReadMoreTextView readMoreTextView;

            public ViewHolder(View view) {
                super(view);
                // Fields must be bound before the span setup below, which dereferences
                // readMoreTextView.
                ButterKnife.bind(this, view);
                // Spans are set once per holder, so they carry over when the holder is rebound to
                // another string.
                readMoreTextView.setCustomEllipsisSpan(new ReadMoreTextView.EllipsisSpan("... more"));
                readMoreTextView.setCustomCollapseSpan(new ReadMoreTextView.EllipsisSpan(" less"));
            }
        }
    }
}
