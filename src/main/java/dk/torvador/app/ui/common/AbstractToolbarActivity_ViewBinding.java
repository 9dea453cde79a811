/*
 * Connects AbstractToolbarActivity's toolbar fields to views found by id and routes clicks on the
 * backward and forward actions to the activity's handlers. The two action views are cast to
 * FlexDrawablesTextView and given listeners, so the layout must contain them. The other lookups
 * may return null, and the activity checks the title views for null. unbind clears every field and
 * removes both listeners; it works once and throws IllegalStateException after that.
 */
package dk.torvador.app.ui.common;

import android.view.View;

import butterknife.Unbinder;

import com.zenrirex.flexdrawablestextview.views.FlexDrawablesTextView;

import dk.torvador.app.R;

import butterknife.internal.DebouncingOnClickListener;

public class AbstractToolbarActivity_ViewBinding implements Unbinder {
    private AbstractToolbarActivity target;

    /**
     * Kept so unbind can detach the click listeners after the activity's fields are cleared.
     */
    private View backwardView;
    private View forwardView;

    public AbstractToolbarActivity_ViewBinding(final AbstractToolbarActivity target, View source) {
        this.target = target;

        View view = source.findViewById(R.id.backward_action_text_view);
        target.backwardActionTextView = (FlexDrawablesTextView) view;
        backwardView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBackwardActionClick(clicked);
            }
        });

        View view2 = source.findViewById(R.id.forward_action_text_view);
        target.forwardActionTextView = (FlexDrawablesTextView) view2;
        forwardView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onForwardActionClick(clicked);
            }
        });

        target.toolbarTitleTextView = source.findViewById(R.id.toolbar_title_text_view);
        target.toolbarTitleImageView = source.findViewById(R.id.toolbar_title_image_view);
        target.toolbar = source.findViewById(R.id.toolbar);
        target.appbarContainer = source.findViewById(R.id.appbar_container);
        target.dotImageView = source.findViewById(R.id.dot_image_view);
        target.rootConstraintLayout = source.findViewById(R.id.root_constraint_layout);
    }

    @Override
    public void unbind() {
        AbstractToolbarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backwardActionTextView = null;
        target.forwardActionTextView = null;
        target.toolbarTitleTextView = null;
        target.toolbarTitleImageView = null;
        target.toolbar = null;
        target.appbarContainer = null;
        target.dotImageView = null;
        target.rootConstraintLayout = null;

        // Removing the listeners drops the references to the activity that the anonymous listeners
        // hold.
        this.backwardView.setOnClickListener(null);
        this.backwardView = null;
        this.forwardView.setOnClickListener(null);
        this.forwardView = null;
    }
}
