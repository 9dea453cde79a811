/*
 * Binds the winners screen's container frame layout to the activity and clears it on unbind before
 * unbinding the parent; a second unbind throws IllegalStateException.
 */
package dk.torvador.app.ui.mission;

import android.view.View;
import android.widget.FrameLayout;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

/**
 * @see SetWinnersActivity
 */
public class SetWinnersActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
    private SetWinnersActivity activity;

    public SetWinnersActivity_ViewBinding(final SetWinnersActivity activity, View content) {
        super(activity, content);

        this.activity = activity;

        activity.containerFrameLayout = content.findViewById(R.id.containerFrameLayout);
    }

    @Override
    public void unbind() {
        SetWinnersActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind call fail at the null check.
        this.activity = null;

        activity.containerFrameLayout = null;

        super.unbind();
    }
}
