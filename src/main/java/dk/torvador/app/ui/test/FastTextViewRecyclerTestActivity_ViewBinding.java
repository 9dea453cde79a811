/*
 * Assigns FastTextViewRecyclerTestActivity's recyclerView field from the
 * fast_text_view_recycler_test_recycler_view view under the given root, and nulls the field again
 * on unbind.
 */
package dk.torvador.app.ui.test;

import dk.torvador.app.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

public class FastTextViewRecyclerTestActivity_ViewBinding implements Unbinder {

    private FastTextViewRecyclerTestActivity target;

    public FastTextViewRecyclerTestActivity_ViewBinding(FastTextViewRecyclerTestActivity target, View source) {
        this.target = target;

        target.recyclerView = (RecyclerView) source.findViewById(R.id.fast_text_view_recycler_test_recycler_view);
    }

    @Override
    public void unbind() {
        FastTextViewRecyclerTestActivity target = this.target;
        // Each binding can be cleared only once; the nulled target marks it as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
