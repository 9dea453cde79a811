/*
 * Binds the activity's recycler view field to the view with id recycler_view, on top of the base
 * toolbar bindings, and clears that field again on unbind.
 */
package dk.torvador.app.ui.settings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

public class NotificationSettingsActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
    private NotificationSettingsActivity target21;

    public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target, View source) {
        super(target, source);

        this.target21 = target;

        target.recyclerView = (RecyclerView) source.findViewById(R.id.recycler_view);
    }

    @Override
    public void unbind() {
        NotificationSettingsActivity target = this.target21;
        // A second unbind finds the stored target already null and throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target21 = null;

        target.recyclerView = null;

        // The subclass field is cleared before the base class releases its own bindings.
        super.unbind();
    }
}
