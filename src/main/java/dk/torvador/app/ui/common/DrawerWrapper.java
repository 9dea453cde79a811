package dk.torvador.app.ui.common;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dk.torvador.app.ui.profile.ProfileActivityImpl;
import dk.torvador.app.ui.view.ShareProgressBar;

/**
 * Holds the views of the navigation drawer header and opens the profile screen when the avatar is
 * tapped.
 */
public class DrawerWrapper {

    private final Context context;

    @BindView(2131362213) public ImageView avatarImageView;
    @BindView(2131362754) public TextView nameTextView;
    @BindView(2131362521) public ShareProgressBar shareProgressBar;
    @BindView(2131362214) public ImageView avatarBadgeImageView;
    @BindView(2131362215) public ImageView progressBadgeImageView;
    @BindView(2131362755) TextView versionTextView;

    /**
     * Read at click time, so it must be set before the avatar is tapped or the profile screen
     * opens for id 0.
     */
    public long profileId;

    public DrawerWrapper(Context context, DrawerLayout drawerView) {
        this.context = context;
        // Binding happens in the constructor, so the drawer layout must already contain every
        // bound view.
        ButterKnife.bind(this, drawerView);
    }

    @OnClick
    void onAvatarClicked() {
        context.startActivity(ProfileActivityImpl.createIntent(context, profileId));
    }
}
