/*
 * Binds the avatar and name views of a mention suggestion row holder. The constructor looks up
 * both views by id in the given row view and stores them on the holder, and unbind clears them
 * again.
 */
package dk.torvador.app.ui.view.mention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;

public class ShareMentionEditText$MentionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShareMentionEditText.MentionAdapter.ViewHolder holder;

    public ShareMentionEditText$MentionAdapter$ViewHolder_ViewBinding(
            ShareMentionEditText.MentionAdapter.ViewHolder target, View source
    ) {
        this.holder = target;
        target.avatar = (ImageView) source.findViewById(R.id.avatar);
        target.name = (TextView) source.findViewById(R.id.name);
    }

    @Override
    public void unbind() {
        ShareMentionEditText.MentionAdapter.ViewHolder holder = this.holder;
        // A second unbind call throws, since the first one clears the holder reference.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.avatar = null;
            holder.name = null;
        }
    }
}
