/*
 * Connects a ChatRoomItem.ViewHolder's view fields to the child views of its row by looking each
 * one up by id, and clears them again on unbind. The constructor fills the fields. unbind may then
 * run once: a second call finds target null and throws.
 */
package dk.torvador.app.ui.chat.adapters;

import android.view.View;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ChatRoomItem$ViewHolder_ViewBinding implements Unbinder {
    private ChatRoomItem.ViewHolder target;

    public ChatRoomItem$ViewHolder_ViewBinding(ChatRoomItem.ViewHolder target, View source) {
        this.target = target;

        // The view with id senderTextView fills nameTextView. An id missing from the layout leaves
        // its field null, because findViewById returns null.
        target.nameTextView = source.findViewById(R.id.senderTextView);
        target.avatarImageView = source.findViewById(R.id.avatarImageView);
        target.dateTextView = source.findViewById(R.id.dateTextView);
        target.counterTextView = source.findViewById(R.id.counterTextView);
        target.lastMessageTextView = source.findViewById(R.id.lastMessageTextView);
        target.constraintLayout = source.findViewById(R.id.constraintLayout);
    }

    @Override
    public void unbind() {
        ChatRoomItem.ViewHolder target = this.target;
        // target is set to null on the first unbind, so a repeated call fails here instead of
        // silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTextView = null;
        target.avatarImageView = null;
        target.dateTextView = null;
        target.counterTextView = null;
        target.lastMessageTextView = null;
        target.constraintLayout = null;
    }
}
