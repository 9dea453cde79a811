/*
 * Binds the group name field on top of the toolbar bindings from the parent class, and clears it
 * in unbind before the parent clears its own fields; a second unbind throws because the target is
 * already null.
 */
package dk.torvador.app.ui.chat;

import android.view.View;
import android.widget.EditText;

import dk.torvador.app.R;
import dk.torvador.app.ui.common.AbstractToolbarActivity_ViewBinding;

public class CreateGroupChannelActivity_ViewBinding extends AbstractToolbarActivity_ViewBinding {
    private CreateGroupChannelActivity target;

    public CreateGroupChannelActivity_ViewBinding(CreateGroupChannelActivity target, View view) {
        super(target, view);

        this.target = target;

        target.editText = view.findViewById(R.id.select_users_title);
    }

    @Override
    public void unbind() {
        CreateGroupChannelActivity target = this.target;

        if (target == null) {throw new IllegalStateException("Bindings already cleared.");}

        this.target = null;
        target.editText = null;
        super.unbind();
    }
}
