/*
 * Attaches the activity's views after the toolbar bindings are set up. It stores the recycler view
 * in the activity's field and forwards debounced clicks on the apply view to onApplyClicked.
 * unbind undoes this exactly once and then runs the parent's unbind.
 */
package dk.torvador.app.ui.post;

import dk.torvador.app.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;

public class ChooseAffinitiesActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
    private ChooseAffinitiesActivity target;

    private View applyView;

    public ChooseAffinitiesActivity_ViewBinding(final ChooseAffinitiesActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.recyclerView = (RecyclerView) source.findViewById(R.id.choose_affinities_recycler_view);
        view = source.findViewById(R.id.choose_affinities_apply_view);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ChooseAffinitiesActivity target = this.target;
        // The target field doubles as a bound flag, so a second unbind fails here instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        applyView.setOnClickListener(null);
        applyView = null;

        // The parent's bindings are released only after this class has dropped its own references.
        super.unbind();
    }
}
