/*
 * Binds PostHeaderView: the constructor looks up each header view by id under source and stores it
 * in the target's fields, and unbind clears them again. An id with no matching view leaves its
 * field null.
 */
package dk.torvador.app.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import dk.torvador.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ButterKnife view binding for PostHeaderView.
 */
public class PostHeaderView_ViewBinding implements Unbinder {

    private PostHeaderView target;

    public PostHeaderView_ViewBinding(PostHeaderView target, View source) {
        this.target = target;

        // A view of another type under this id fails here with ClassCastException.
        target.avatarCircleImageView = (CircleImageView) source.findViewById(R.id.avatarCircleImageView);
        target.avatarBadgeImageView = (ImageView) source.findViewById(R.id.avatarBadgeImageView);
        target.nameTextView = (TextView) source.findViewById(R.id.nameTextView);
        target.dateTextView = (TextView) source.findViewById(R.id.dateTextView);
        target.labelTextView = (TextView) source.findViewById(R.id.labelTextView);
    }

    @Override
    public void unbind() {
        PostHeaderView target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields so the binding keeps no reference to the view.
        this.target = null;

        target.avatarCircleImageView = null;
        target.avatarBadgeImageView = null;
        target.nameTextView = null;
        target.dateTextView = null;
        target.labelTextView = null;
    }
}
