/*
 * Connects AvatarHelper's two view fields to views found by id in a row, and later detaches them.
 * unbind may run once; a second call throws IllegalStateException because target is already null.
 */
package dk.torvador.app.ui.chat.adapters.messages.helpers;

import android.view.View;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class AvatarHelper_ViewBinding implements Unbinder {
    private AvatarHelper target;

    public AvatarHelper_ViewBinding(AvatarHelper target, View source) {
        this.target = target;

        target.avatarImageView = source.findViewById(R.id.avatar_image_view);
        // Returns null when the row has no name view, a case AvatarHelper allows for.
        target.nameTextView = source.findViewById(R.id.name_text_view);
    }

    @Override
    public void unbind() {
        AvatarHelper target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatarImageView = null;
        target.nameTextView = null;
    }
}
