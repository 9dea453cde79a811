/*
 * Connects a SelectUserItem.ViewHolder's three view fields to its row's child views by id, and
 * nulls them on unbind. The lookups run in the constructor, before the holder's own constructor
 * code uses closeImageView. unbind may run only once.
 */
package dk.torvador.app.ui.chat.adapters;

import android.view.View;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class SelectUserItem$ViewHolder_ViewBinding implements Unbinder {
    private SelectUserItem.ViewHolder target;

    public SelectUserItem$ViewHolder_ViewBinding(SelectUserItem.ViewHolder target, View source) {
        this.target = target;

        target.closeImageView = source.findViewById(R.id.closeImageView);
        target.textView = source.findViewById(R.id.textView);
        // The avatarImageView field takes the view with id selectUserAvatarImageView.
        target.avatarImageView = source.findViewById(R.id.selectUserAvatarImageView);
    }

    @Override
    public void unbind() {
        SelectUserItem.ViewHolder target = this.target;
        // A repeated unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeImageView = null;
        target.textView = null;
        target.avatarImageView = null;
    }
}
