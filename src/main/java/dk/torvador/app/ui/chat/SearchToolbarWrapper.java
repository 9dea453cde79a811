/*
 * Inflates a search toolbar layout, binds its text field and chips list, and reports each edit of
 * the text to the listener given at construction.
 */
package dk.torvador.app.ui.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import dk.torvador.app.R;

public class SearchToolbarWrapper {

    public interface SearchListener {
        void onQueryChanged(String query);
    }

    @BindView(R.id.edit_text) EditText editText;
    public @BindView(R.id.chips_recycler_view) RecyclerView chipsRecyclerView;

    public ConstraintLayout rootView;

    private final SearchListener listener;

    @SuppressLint("InflateParams")
    public SearchToolbarWrapper(Context context, SearchListener searchListener) {
        this.listener = searchListener;

        // With no inflater service, rootView and the bound views stay null and nothing is bound.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // With no parent given, layout params from the XML root are not applied until rootView
            // is attached somewhere.
            rootView = (ConstraintLayout) inflater.inflate(R.layout.toolbar_search_view, null);

            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Runs on every text change and sends the whole current text, not just the changed part.
     */
    @OnTextChanged(value = R.id.edit_text, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged() {
        listener.onQueryChanged(editText.getText().toString());
    }
}
