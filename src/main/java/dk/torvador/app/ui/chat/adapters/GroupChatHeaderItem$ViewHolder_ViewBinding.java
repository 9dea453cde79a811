/*
 * Connects a GroupChatHeaderItem.ViewHolder's view fields to the header row's child views by id
 * lookup, and clears them on unbind. The fields must be filled before bindView runs, since
 * bindView uses them without null checks. unbind is single-use: a second call throws because
 * target has already been set to null.
 */
package dk.torvador.app.ui.chat.adapters;

import android.view.View;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class GroupChatHeaderItem$ViewHolder_ViewBinding implements Unbinder {
    private GroupChatHeaderItem.ViewHolder target;

    public GroupChatHeaderItem$ViewHolder_ViewBinding(GroupChatHeaderItem.ViewHolder target, View source) {
        this.target = target;

        target.nameTextView = source.findViewById(R.id.nameTextView);
        target.participantsTextView = source.findViewById(R.id.participantsTextView);
        target.addParticipantsConstraintLayout = source.findViewById(R.id.addParticipantsConstraintLayout);
        target.leaveAndDeleteTextView = source.findViewById(R.id.leaveAndDeleteTextView);
        // The avatarImageView field takes the view with id groupAvatarImageView.
        // setAvatarImageView is a separate view, the one bindView shows or hides according to
        // editable.
        target.avatarImageView = source.findViewById(R.id.groupAvatarImageView);
        target.avatarScrimView = source.findViewById(R.id.avatarScrimView);
        target.avatarLoadingMaterialProgressBar = source.findViewById(R.id.avatarLoadingMaterialProgressBar);
        target.setAvatarImageView = source.findViewById(R.id.setAvatarImageView);
    }

    @Override
    public void unbind() {
        GroupChatHeaderItem.ViewHolder target = this.target;
        // Checking before clearing gives the one-time rule: the first unbind nulls target, and a
        // later call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the eight holder fields is set to null, so the holder keeps no reference to the
        // row's views once it is unbound.
        target.nameTextView = null;
        target.participantsTextView = null;
        target.addParticipantsConstraintLayout = null;
        target.leaveAndDeleteTextView = null;
        target.avatarImageView = null;
        target.avatarScrimView = null;
        target.avatarLoadingMaterialProgressBar = null;
        target.setAvatarImageView = null;
    }
}
