package dk.torvador.app.ui.view;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import unnamed.CircleImageView;

/**
 * Header row of a post; its fields are filled by PostHeaderView_ViewBinding.
 */
public class PostHeaderView extends FrameLayout {

    @BindView
    CircleImageView avatarCircleImageView;
    @BindView
    ImageView avatarBadgeImageView;
    @BindView
    TextView nameTextView;
    @BindView
    TextView dateTextView;
    @BindView
    TextView labelTextView;

    /**
     * Passes a null context to super.
     */
    protected PostHeaderView() {
        super(null);
    }
}
