/*
 * Attaches the dialog fragment's views. It stores the recycler view in the fragment's field and
 * forwards debounced clicks on the apply view to onApplyClicked. It implements Unbinder directly,
 * so unbind has no parent cleanup to delegate to.
 */
package dk.torvador.app.ui.post;

import dk.torvador.app.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;

public class ChooseAffinitiesDialogFragment_ViewBinding implements Unbinder {
    private ChooseAffinitiesDialogFragment target;

    private View applyView;

    public ChooseAffinitiesDialogFragment_ViewBinding(final ChooseAffinitiesDialogFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerView = (RecyclerView) source.findViewById(R.id.choose_affinities_dialog_recycler_view);
        view = source.findViewById(R.id.choose_affinities_dialog_apply_view);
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
        ChooseAffinitiesDialogFragment target = this.target;
        // Clearing the target marks the binding as released, so a second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Both references are dropped and the click listener is removed, so the fragment and the
        // view no longer hold on to each other.
        target.recyclerView = null;

        applyView.setOnClickListener(null);
        applyView = null;
    }
}
