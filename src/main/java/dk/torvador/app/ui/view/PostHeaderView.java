/*
 * Post header container exposing avatar, badge, name, date and label views as package-visible
 * fields that ButterKnife fills through @BindView. The constructor neither inflates nor binds, so
 * the fields stay null until a binding is made.
 */
package dk.torvador.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostHeaderView extends FrameLayout {

    @BindView(dk.torvador.app.R.id.avatarCircleImageView)
    CircleImageView avatarCircleImageView;
    @BindView(dk.torvador.app.R.id.avatarBadgeImageView)
    ImageView avatarBadgeImageView;
    @BindView(dk.torvador.app.R.id.nameTextView)
    TextView nameTextView;
    @BindView(dk.torvador.app.R.id.dateTextView)
    TextView dateTextView;
    @BindView(dk.torvador.app.R.id.labelTextView)
    TextView labelTextView;

    public PostHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
